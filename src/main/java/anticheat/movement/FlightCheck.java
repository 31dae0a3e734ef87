package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FlightCheck extends MovementCheck {
	@Override
	public void check(final PlayerMoveEvent event, final PlayerData data, final Player player, final double deltaY,
			final double deltaXZ, final double accelerationY, final double lastDeltaY) {

		if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR)
			return;

		if (player.getAllowFlight())
			return;

		if (player.isInsideVehicle())
			return;

		double additional = 0;

		for (PotionEffect effect : player.getActivePotionEffects()) {
			if (effect.getType().getName().equals(PotionEffectType.JUMP.getName())) {
				additional = effect.getAmplifier() + 1;
			}
		}

		int max = 3;

		// Allow more tolerance for laggy players, capped at 250 ms
		if (PingUtil.getPing(player) >= 60) {
			if (PingUtil.getPing(player)
					< 250) {
				max = max * PingUtil.getPing(player) / 60;
			} else {
				max = max * 250 / 60;
			}
		}

		if (deltaY > 0.9 + additional / 10 && data.airTicks > max + additional) {
			flag(player, ViolationType.FLIGHT, StringDecoder.decode("y\u0004\'}") + deltaY + StringDecoder.decode("}|\t\'}") + data.airTicks);

		}

		if (isDebugging(player)) {
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("y\u0004\'}") + deltaY);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("y\u0015\'}") + deltaXZ);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("|\t\'}") + data.airTicks);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("9y\u0004\'}") + accelerationY);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("9y\u0015\'}") + lastDeltaY);
		}
	}
}
