/*
 * Flags a move when the client's on-ground claim differs from the tracked grounded state after
 * more than seven air ticks. Creative, spectator and flight-allowed players are skipped, and every
 * flag also teleports the player to a setback location.
 */
package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class FlyCheck extends Check implements MovementListener {

	public FlyCheck() {
		super(StringDecoder.decode("\\\u007ftxui;^kbtk"),
				CheckCategory.MOVEMENT);
	}

	@Override
	public void check(PlayerMoveEvent event, PlayerData data, Player player, double deltaY, double
			deltaXZ, double accelerationY, double lastDeltaY)
	{
		// Both modes return with nothing flagged or sent.
		if(player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR) {
			if(!player.getAllowFlight()) {
				// reported ground state disagrees with the tracked one while airborne for too long
				if(!player.isOnGround() != !data.isGrounded() && PlayerUtil.isInAir(player) && data.airTicks > 7 && ! PlayerUtil.isExempt(player)) {
					flag(player, ViolationType.NORMAL, new StringBuilder().append(StringDecoder.decode("r\u001a'}")).append(player.isOnGround()).append(StringDecoder.decode(";ntJ!-")).append(data.isGrounded()).toString()); } if(
				isDebugging(player)){
					player.sendMessage(Eclipse.prefix + StringDecoder.decode("r\u001a'}") + player.isOnGround()); player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("ntJ!-")).append(data.isGrounded()).toString());
				} return;
			}
		}
	}

	@Override
	public void flag(Player player, ViolationType type, String s) {
		// Base flag handling runs first, then the setback teleport follows.
		super.flag(player, type, s);
		player.teleport(PlayerUtil.getSetbackLocation(player));
	}
}
