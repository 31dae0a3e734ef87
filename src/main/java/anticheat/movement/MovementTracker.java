/*
 * Tracks joined players in a shared static list of PlayerData; join injects the player through the
 * helper, adds an entry and schedules a MovementResetTask, while quit uninjects and removes it.
 */
package anticheat.movement;

import java.util.ArrayList;

import me.velvofen.main.Eclipse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MovementTracker {

	/**
	 * Counted in server ticks; at twenty ticks per second, 60 delays the reset by three seconds.
	 */
	public static final long DELAY_TICKS = 60;
	public static ArrayList<PlayerData> players = new ArrayList<PlayerData>();

	public static void join(Player player) {
		if (!containsPlayer(player)) {
			Eclipse.getHelper().inject(player);

			players.add(new PlayerData(player));

			Bukkit.getScheduler().scheduleSyncDelayedTask(Eclipse.getInstance(),
                    new MovementResetTask(player), DELAY_TICKS);
		}
	}

	public static PlayerData findEntry(Player player) {
		for (PlayerData entry : players) {
			// Matches by name, while containsPlayer matches by UUID; null means no entry.
			if (entry.player.getName().equals(player.getName())) {
				return entry;
			}
		}
		return null;
	}
	
	public static void quit(Player player) {
		if (containsPlayer(player)) {
			Eclipse.getHelper().uninject(player);

			PlayerData found = findEntry(player);
			players.remove(found);
		}
	}
	
	public static boolean containsPlayer(Player player) {
		for (PlayerData entry : players) {
			if (entry.player.getUniqueId().toString().equals(player.getUniqueId().toString())) {
				return true;
			}
		}
		return false;
	}
}
