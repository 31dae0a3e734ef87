package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Rule extends MovementCheck{
	@Override
	public void check(final PlayerMoveEvent event, final PlayerData data, final Player player, final double deltaY, final double deltaXZ, final double accelerationY, final double lastDeltaY) {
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
		int airTickLimit = 25;
		final int ping = PingUtil.getPing(player);
		// thresholds grow with ping, capped at a ping of 250
		if(ping >= 40) {
			airTickLimit = ping < 250 ? airTickLimit * ping / 40 : airTickLimit * 250 / 40;
		}
		if(!data.isGrounded()) {
			if(deltaY >= 1 + (jumpBoost / 10)) {
				if(data.airTicks >= 3) {
					flag(player, ViolationType.VELOCITY_LIMIT, new StringBuilder().append(StringDecoder.decode("\u007fT!-")).append(deltaY).toString());
				}
			}

			int glideLimit = 10;
			if(PingUtil.getPing(player) >= 60) {
				glideLimit = ping < 250 ? glideLimit * ping / 60 : glideLimit * 250 / 60;
			}
			if(deltaY >= 0.3) {
				if(data.airTicks >= glideLimit + jumpBoost) {
					if(accelerationY >= -0.15 && accelerationY <= 0.15) {
						flag(player, ViolationType.HORIZONTAL_SPEED, new StringBuilder().append(StringDecoder.decode("y\u0004'}")).append(deltaY).append(StringDecoder.decode("-zY!-")).append(data.airTicks).append(StringDecoder.decode("=9y\u0004'}")).append(accelerationY).toString());
					}
				}
			}
			if(deltaY >= 0) {
				if(data.airTicks >= airTickLimit) {
					flag(player, ViolationType.AIR_TICKS, new StringBuilder().append(StringDecoder.decode("\u007fT!-")).append(deltaY).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).toString());
				}
			}
			int hoverLimit = 15;
			if(PingUtil.getPing(player) >= 40) {
				hoverLimit = ping < 250 ? hoverLimit * ping / 40 : hoverLimit * 250 / 40;
			}
			if(deltaY == 0) {
				if(data.airTicks > hoverLimit) {
					if(to.getX() != from.getX() || to.getZ() != from.getZ()) {
						flag(player, ViolationType.ZERO_VELOCITY_MOVE, new StringBuilder().append(StringDecoder.decode("\u007fT!-")).append(deltaY).append(StringDecoder.decode("}|\t'}")).append(data.airTicks).toString());
					}
				}
			}
			if(accelerationY == 0) {
				if(data.airTicks >= 18) {
					flag(player, ViolationType.CONSTANT_HEIGHT, new StringBuilder().append(StringDecoder.decode("zY!-")).append(data.airTicks).toString());
				}
			}
		} else {
			data.setbackLocation = player.getLocation();
		}
		if(isDebugging(player)) {
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("r\u001a'}") + player.isOnGround());
			player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("zY!-")).append(data.airTicks).toString());
			player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("y\u0004'}")).append(deltaY).toString());
			player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("i\u007fT!-")).append(accelerationY).toString());
			player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode(">r\u001a'}")).append(data.isGrounded()).toString());
		}
	}
}
