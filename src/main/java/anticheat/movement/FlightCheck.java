package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FlightCheck extends MovementCheck {
	@Override
	public void check(final PlayerMoveEvent event, final CheckData data, final Player player, final double velocity,
			final double velocityY, final double velocityZ, final double velocityW) {

		if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR)
			return;

		if (player.getAllowFlight())
			return;

		if (player.isInsideVehicle())
			return;

		double additional = 0;

		for (PotionEffect effect : player.getActivePotionEffects()) {
			if (effect.getType().getName() == PotionEffectType.JUMP.getName()) {
				additional = effect.getAmplifier() + 1;
			}
		}

		int max = 3;

		// Allow more tolerance for laggy players, capped at 250 ms
		if (PingTracker.getPing(player) >= 60) {
			if (PingTracker.getPing(player)
					< 250) {
				max = max * PingTracker.getPing(player) / 60;
			} else {
				max = max * 250 / 60;
			}
		}

		if (velocity > 0.9 + additional / 10 && data.count > max + additional) {
			flag(player, Messages.FLIGHT, Labels.decode("y\u0004\'}") + velocity + Labels.decode("}|\t\'}") + data.count);

		}

		if (isExempt(player)) {
			player.sendMessage(Eclipse.prefix + Labels.decode("y\u0004\'}") + velocity);
			player.sendMessage(Eclipse.prefix + Labels.decode("y\u0015\'}") + velocityY);
			player.sendMessage(Eclipse.prefix + Labels.decode("|\t\'}") + data.count);
			player.sendMessage(Eclipse.prefix + Labels.decode("9y\u0004\'}") + velocityZ);
			player.sendMessage(Eclipse.prefix + Labels.decode("9y\u0015\'}") + velocityW);
		}
	}
}
