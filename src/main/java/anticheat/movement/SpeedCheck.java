package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpeedCheck extends Check
{
	@Override
	public void check(PlayerMoveEvent e, MoveData data, Player player, double velocity, double deltaY, double deltaZ, double deltaW) 
	{

		if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR)
			return;
		
		if(player.getAllowFlight())
			return;
		
		if(player.isInsideVehicle())
			return;

		double jumpBoost = 0;

		for(PotionEffect effect : player.getActivePotionEffects()) {
			if(effect.getType().getName() == PotionEffectType.JUMP.getName()) {
				jumpBoost = effect.getAmplifier() + 1;
			}
		}

		int maxAirTicks = 3;

		// Allow more air ticks for laggy players, scaled by ping up to 250
		if(Utils.getPing(player) >= 60) {
			if(Utils.getPing(player) < 250) {
				maxAirTicks = (maxAirTicks * Utils.getPing(player)) / 60;
			}else {
				maxAirTicks = (maxAirTicks * 250) / 60;
			}
		}

		if(velocity > ((0.9 + (jumpBoost / 10)) ) && data.airTicks > (maxAirTicks + jumpBoost)) {
			flag(player, TypeData.CONSTANT_VELOCITY, StringCipher.decode("y\u0004'}") + velocity + TextCipher.decode("-zY!-") + data.airTicks);
		}

		if(shouldAlert(player)) {
			player.sendMessage(Eclipse.prefix + StringCipher.decode("y\u0004'}") + velocity);
			player.sendMessage(Eclipse.prefix + TextCipher.decode("\u007fE!-") + deltaY);
			player.sendMessage(Eclipse.prefix + StringCipher.decode("|\t'}") + data.airTicks);
			player.sendMessage(Eclipse.prefix + TextCipher.decode("i\u007fT!-") + deltaZ);
			player.sendMessage(Eclipse.prefix + StringCipher.decode("9y\u0015'}") + deltaW);
		}

	}
}
