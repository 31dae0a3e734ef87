/*
 * Feeds player events into the checks and runs per-tick upkeep. A join registers the player with
 * the movement tracker. Each move derives the vertical change, the horizontal distance and the
 * vertical acceleration, updates the stored last change and air ticks, then passes them to every
 * registered check in list order. The tick task counts every tracked player's cooldown down, then
 * runs alert cleanup.
 */
package me.velvofen.listener;

import anticheat.CheckManager;
import anticheat.movement.AlertManager;
import anticheat.movement.Check;
import anticheat.movement.MovementTracker;
import anticheat.movement.PlayerData;

import me.velvofen.main.Eclipse;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener, Runnable {

	public PlayerListener() {
	}

	// As the per-tick task
	public PlayerListener(Eclipse plugin) {
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		MovementTracker.join(event.getPlayer());
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		PlayerData data = MovementTracker.findEntry(player);
		Location from = event.getFrom();
		Location to = event.getTo();
		double deltaY = to.getY() - from.getY();
		double deltaXZ = Math.hypot(to.getX() - from.getX(), to.getZ() - from.getZ());
		// The previous vertical change is read before it is overwritten; a rise of 0.33 after 0.42
		// gives an acceleration of about -0.09.
		double lastDeltaY = data.lastDeltaY;
		data.lastDeltaY = deltaY;
		data.updateAirTicks();
		for (Check check : CheckManager.checks) {
			// The player's mode runs its own instance in place of a check it registers
			Check run = data.pending == null || data.pending.isMissing(check) ? check : data.pending.find(check);
			run.check(event, data, player, deltaY, deltaXZ, deltaY - lastDeltaY, lastDeltaY);
		}
	}

	@Override
	public void run() {
		for (PlayerData data : MovementTracker.players) {
			data.decreaseCooldown();
		}
		AlertManager.cleanup();
	}
}
