/*
 * Runnable that clears the active flag on this player's MovementTracker entry when run.
 */
package anticheat.movement;

import org.bukkit.entity.Player;

final class MovementResetTask implements Runnable {
	final Player player;

	@Override
	public void run() {
		MovementTracker.findEntry(player).active = false;
	}

	MovementResetTask(Player player) {
		this.player = player;
	}
}
