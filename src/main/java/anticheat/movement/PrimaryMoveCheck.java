/*
 * Checks each move for vertical motion that a non-flying player should not produce while airborne,
 * using the deltas passed in and the shared PlayerData. Creative, spectator and flight-allowed
 * players return early, and a jump boost effect or higher ping loosens the limits. While not
 * grounded, five separate tests run, and each can flag the same move. While grounded, the setback
 * location is refreshed instead.
 */
package anticheat.movement;

import java.util.Iterator;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PrimaryMoveCheck extends MovementCheck{
	
	@Override
	public void check(PlayerMoveEvent event, PlayerData data, Player player, double deltaY, double deltaXZ, double accelerationY, double lastDeltaY){
		
		//ignore creative / spectator
		Location from = event.getFrom();
		Location to = event.getTo();

		if(player.getGameMode() == GameMode.CREATIVE 
				|| player.getGameMode() == GameMode.SPECTATOR)
			return;
		if(player.getAllowFlight()) return;
		
		// jump boost raises the allowed height
		double modifier = 0;
		PotionEffect booster;
		for(Iterator<PotionEffect> it = player.getActivePotionEffects().iterator(); it.hasNext() ; ) {
			// Effects are matched by name. The amplifier starts at zero, so Jump Boost II
			// (amplifier 1) gives a modifier of 2.
			if ((booster = it.next()).getType().getName().equals(PotionEffectType.JUMP.getName()))
				modifier = booster.getAmplifier() + 1;
		}
		
		int airTickLimit = 25;
		// scale the threshold with the player's ping, capped at 250
		if(PingUtil.getPing(player) >= 40) {
			// Integer arithmetic truncates here: a ping of 100 gives 25 * 100 / 40 = 62 ticks, and
			// any ping of 250 or more gives 6250 / 40 = 156.
			airTickLimit = PingUtil.getPing(player) < 250
					   ? airTickLimit * PingUtil.getPing(player) / 40 
					   : airTickLimit * 250 / 40;
		}
		
		if(!data.isGrounded()) {
			// The modifier divides as a double, so Jump Boost II raises the limit from 1.0 to 1.2.
			// Moves with fewer than three air ticks are never flagged here.
			if(deltaY >= 1 + modifier / 10 && data.airTicks >= 3) {
				flag(
						player,
						ViolationType.HIGH_JUMP,
						new StringBuilder()
							.append(StringDecoder.decode("\u007fT!-")).append(deltaY).toString()
						);
			}
			int glideLimit = 10;
			// This uses the same scaling with a base of 60: a ping of 120 gives 20 ticks, and the
			// cap gives 2500 / 60 = 41.
			if(PingUtil.getPing(player) >= 60) {
				glideLimit = PingUtil.getPing(player) < 250
						? glideLimit * PingUtil.getPing(player) / 60
						: glideLimit * 250 / 60;
			}
			// Flags a rise of at least 0.3 once the air ticks reach the glide limit plus the jump
			// modifier, while the acceleration stays within plus or minus 0.15.
			if(deltaY >= .3 && data.airTicks >= glideLimit + modifier && accelerationY >= -.15 && accelerationY <= .15) {
				flag(
						player,
						ViolationType.ASCEND,
						new StringBuilder()
							.append(StringDecoder.decode("\u007fT!-")).append(deltaY)
							.append(StringDecoder.decode("-zY!-")).append(data.airTicks)
							.append(StringDecoder.decode(";i\u007fT!-")).append(accelerationY)
							.toString()
					);
			}
			// Any move that is not downward counts once the air ticks reach the ping-scaled limit.
			if(deltaY >= 0 && data.airTicks >= airTickLimit) {
				flag(
						player,
						ViolationType.FLY,
						new StringBuilder()
							.append(StringDecoder.decode("\u007fT!-")).append(deltaY)
							.append(StringDecoder.decode("-zY!-")).append(data.airTicks)
							.toString()
					);
			}
			
			int hoverLimit = 15;
			// At the ping cap this gives 3750 / 40 = 93 ticks.
			if(PingUtil.getPing(player) >= 40) {
				hoverLimit = PingUtil.getPing(player) < 250
						? hoverLimit * PingUtil.getPing(player) / 40
						: hoverLimit * 250 / 40;
			}
			
			// no vertical change while moving horizontally
			if(deltaY == 0 && data.airTicks > hoverLimit && (to.getX() != from.getX() || to.getZ() != from.getZ())) {
				
				flag(
						player,
						ViolationType.HOVER,
						new StringBuilder()
							.append(StringDecoder.decode("\u007fT!-"))
							.append(deltaY)
							.append(StringDecoder.decode("-zY!-"))
							.append(data.airTicks)
							.toString()
					);
			}
			// Only an acceleration of exactly zero matches, and the 18-tick limit ignores both
			// ping and jump boost.
			if(accelerationY == 0 && data.airTicks >= 18) {
				flag(
						player,
						ViolationType.GLIDE,
						new StringBuilder()
							.append(StringDecoder.decode("zY!-"))
							.append(data.airTicks)
							.toString()
					);
			}
		}
		else {
			// While grounded, nothing is flagged and the current location is stored as the last
			// valid one.
			data.setbackLocation = player.getLocation();
		}

		// Debug output runs whether or not the player is grounded.
		if(isDebugging(player)) {
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("tJ!-") + player.isOnGround());
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("zY!-") + data.airTicks);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("\u007fT!-") + deltaY);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("i\u007fT!-") + accelerationY);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("ntJ!-") + data.isGrounded());
		}
	}
}
