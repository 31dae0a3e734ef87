/*
 * Passes each player quit event to MovementTracker.quit, which removes any tracked entry for that
 * player.
 */
package anticheat.movement;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		MovementTracker.quit(event.getPlayer());
	}
}
