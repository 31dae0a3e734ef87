package anticheat.movement;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerUtil {

	// True when the block just under the player's feet is solid, as the server sees it.
	public static boolean isOnSolidBlock(Player player) {
		return player.getLocation().subtract(0, 1, 0).getBlock().getType().isSolid();
	}

	public static boolean isInAir(Player player) {
		return !isOnSolidBlock(player);
	}

	public static boolean isExempt(Player player) {
		return player.isInsideVehicle();
	}

	// The stored set-back, or where the player stands when none is stored yet.
	public static Location getSetbackLocation(Player player) {
		Location setback = MovementTracker.findEntry(player).setbackLocation;
		return setback != null ? setback : player.getLocation();
	}
}
