/*
 * Reads a player's latency by casting to the CraftBukkit 1.8 server player.
 */
package anticheat.movement;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingUtil {
  public static int getPing(Player player) {
    return ((CraftPlayer)player).getHandle().ping;
  }
}
