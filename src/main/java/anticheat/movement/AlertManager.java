/*
 * Formats violation alerts and sends them to online players holding a permission and to the
 * console, with a per-player throttle. alertThrottled alerts only when the player's name is absent
 * from lastAlertTimes, then records the current time. cleanup removes names of offline players and
 * names whose last alert is at least 300 ms old, so it must run periodically for a throttled
 * player to be alerted again.
 */
package anticheat.movement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import anticheat.Entry;
import me.velvofen.main.Eclipse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AlertManager {

    /**
     * The same encoded segments are later matched in notifyStaff and replaced with the player
     * name, target name, type and count.
     */
    public static String messageTemplate = Eclipse.prefix + ChatColor.YELLOW + StringDecoder.decode("8-q<d8ox") + ChatColor.GRAY + StringDecoder.decode("=5|.=;|4q8y}") + ChatColor.YELLOW + StringDecoder.decode("x~5x>vx=u8)d-xx4}") + ChatColor.RED + StringDecoder.decode("K\u0011'}8+qx");
    public static String prefix = ChatColor.GRAY + StringDecoder.decode("}j5t1x}") + ChatColor.YELLOW + StringDecoder.decode("x~5x>v0r9xx");
    // Player name -> time of the last throttled alert
    public static HashMap lastAlertTimes = new HashMap();

    public static void notifyStaff(Player player, Entry data) {
        PlayerData state = MovementTracker.findEntry(player);
        String message = messageTemplate;
        message = message.replace(StringDecoder.decode("8-q<d8ox"), player.getName());
        message = message.replace(StringDecoder.decode("x~5x>vx"), data.target.name);
        message = message.replace(StringDecoder.decode("8)d-xx"), data.type.toString());
        message = message.replace(StringDecoder.decode("8+qx"), "" + data.count);
        String detail = prefix;

        for(Player online : Bukkit.getOnlinePlayers()) {
            if (online.hasPermission(StringDecoder.decode("x>q4m.xs|1x/i."))) {
                // When the tracked state has no pending value, the template alone is sent.
                // Otherwise the decoded suffix is appended with the pending name filled in.
                if (state.pending == null) {
                    online.sendMessage(message);
                } else {
                    detail = detail.replace(StringDecoder.decode("x~5x>v0r9xx"), state.pending.name);
                    online.sendMessage(message + detail);
                }
            }
        }

        if (state.pending == null) {
            Bukkit.getConsoleSender().sendMessage(message);
        } else {
            // The loop may already have filled in detail. Replacing again gives the same text, so
            // the console gets the suffix whether or not any recipient was online.
            Bukkit.getConsoleSender().sendMessage(message + detail.replace(StringDecoder.decode("x~5x>v0r9xx"), state.pending.name));
        }

    }

    public static void cleanup() {
        Iterator<String> names = ((Set<String>) lastAlertTimes.keySet()).iterator();
        while (names.hasNext()) {
            String name = names.next();
            // Offline names are dropped before their stored time is read.
            if (Bukkit.getPlayer(name) == null) {
                names.remove();
                continue;
            }

            long lastTime = (Long)lastAlertTimes.get(name);
            long elapsed = System.currentTimeMillis() - lastTime;
            // Integer division makes periods 0 below 300 ms, so 299 ms keeps the entry and 650 ms
            // (periods 2) removes it.
            long periods = elapsed / 300L;
            if (periods >= 1L) {
                names.remove();
            }
        }

    }

    public static void broadcast(String text) {
        for(Player online : Bukkit.getOnlinePlayers()) {
            if (online.hasPermission(StringDecoder.decode("x>q4m.xs|1x/i."))) {
                online.sendMessage(ChatColor.GRAY + text);
            }
        }

    }

    public static void alertThrottled(Player player, Entry data, String text) {
        if (!lastAlertTimes.containsKey(player.getName())) {
            // The time is stored after both sends, so the next call for this name is skipped until
            // cleanup removes it.
            notifyStaff(player, data);
            broadcast(text);
            lastAlertTimes.put(player.getName(), System.currentTimeMillis());
        }
    }
}
