package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Rule extends MovementCheck{
	public Rule()
	{
	}

	@Override
	public void check(final PlayerMoveEvent event, final PlayerData data, final Player player, final double velocity, final double lateralVelocity, final double velocityDifference, final double ysize) {
		final Location from = event.getFrom();
		final Location to = event.getTo();
		if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR)
			return;
		if(player.getAllowFlight()) {
			return;
		}
		double jumpBoost = 0;
		for(final PotionEffect effect : player.getActivePotionEffects()) {
			if(effect.getType().getName().equals(PotionEffectType.JUMP.getName())) {
				jumpBoost = effect.getAmplifier() + 1;
			}
		}
		int threshold = 25;
		final int ping = PingUtil.getPing(player);
		// thresholds grow with ping, capped at a ping of 250
		if(ping >= 40) {
			threshold = ping < 250 ? threshold * ping / 40 : threshold * 250 / 40;
		}
		if(!data.isGrounded()) {
			if(velocity >= 1 + (jumpBoost / 10)) {
				if(data.airTicks >= 3) {
					flag(player, ViolationType.VELOCITY_LIMIT, new StringBuilder().insert(0, StringDecoder.decode("\u007fT!-")).append(velocity).toString());
				}
			}

			int threshold1 = 10;
			double velocityA;
			if(PingUtil.getPing(player) >= 60) {
				velocityA = velocity;
				threshold1 = ping < 250 ? threshold1 * ping / 60 : threshold1 * 250 / 60;
			}else {
				velocityA = velocity;
			}
			if(velocityA >= 0.3) {
				if(data.airTicks >= threshold1 + jumpBoost) {
					if(velocityDifference >= -0.15 && velocityDifference <= 0.15) {
						flag(player, ViolationType.HORIZONTAL_SPEED, new StringBuilder().insert(0, StringDecoder.decode("y\u0004'}")).append(velocity).append(StringDecoder.decode("-zY!-")).append(data.airTicks).append(StringDecoder.decode("=9y\u0004'}")).append(velocityDifference).toString());
					}
				}
			}
			if(velocity >= 0) {
				if(data.airTicks >= threshold) {
					flag(player, ViolationType.AIR_TICKS, new StringBuilder().insert(0, StringDecoder.decode("\u007fT!-")).append(velocity).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).toString());
				}
			}
			int threshold2 = 15;
			double velocityB;
			if(PingUtil.getPing(player) >= 40) {
				velocityB = velocity;
				threshold2 = ping < 250 ? threshold2 * ping / 40 : threshold2 * 250 / 40;
			}else {
				velocityB = velocity;
			}
			if(velocityB == 0) {
				if(data.airTicks > threshold2) {
					if(to.getX() != from.getX() || to.getZ() != from.getZ()) {
						flag(player, ViolationType.ZERO_VELOCITY_MOVE, new StringBuilder().insert(0, StringDecoder.decode("\u007fT!-")).append(velocity).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).toString());
					}
				}
			}
			if(velocityDifference == 0) {
				if(data.airTicks >= 18) {
					flag(player, ViolationType.CONSTANT_HEIGHT, new StringBuilder().insert(0, StringDecoder.decode("zY!-")).append(data.airTicks).toString());
				}
			}
		} else {
			data.setbackLocation = player.getLocation();
		}
		if(isDebugging(player)) {
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("r\u001a'}") + player.isOnGround());
			player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(StringDecoder.decode("zY!-")).append(data.airTicks).toString());
			player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(StringDecoder.decode("y\u0004'}")).append(velocity).toString());
			player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(StringDecoder.decode("i\u007fT!-")).append(velocityDifference).toString());
			player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(StringDecoder.decode(">r\u001a'}")).append(data.isGrounded()).toString());
		}
		return;
	}
}
