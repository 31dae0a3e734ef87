package anticheat.movement;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public interface MovementListener extends Listener {
	
	/**
	 * The move's vertical and horizontal deltas arrive as arguments alongside the event.
	 */
	public void check(PlayerMoveEvent event, PlayerData data, Player player, double deltaY, double deltaXZ, double accelerationY, double lastDeltaY);

}
