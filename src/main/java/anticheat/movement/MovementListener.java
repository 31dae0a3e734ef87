package anticheat.movement;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public interface MovementListener extends Listener {
	
	/**
	 * X and Z deltas arrive as arguments alongside the event e.
	 */
	public void check(PlayerMoveEvent e, PlayerData data, Player p, double dX, double dZ, double tdX, double tdZ);

}
