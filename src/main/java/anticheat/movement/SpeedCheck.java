package anticheat.movement;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpeedCheck extends checks.SpeedCheck
{
	@Override
	public void check(PlayerMoveEvent event, PlayerData data, Player player, double deltaY, double deltaXZ, double accelerationY, double lastDeltaY) 
	{

		if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR)
			return;
		
		if(player.getAllowFlight())
			return;
		
		if(player.isInsideVehicle())
			return;

		double jumpBoost = 0;

		for(PotionEffect effect : player.getActivePotionEffects()) {
			if(effect.getType().getName().equals(PotionEffectType.JUMP.getName())) {
				jumpBoost = effect.getAmplifier() + 1;
			}
		}

		int maxAirTicks = 3;

		// Allow more air ticks for laggy players, scaled by ping up to 250
		if(PingUtil.getPing(player) >= 60) {
			if(PingUtil.getPing(player) < 250) {
				maxAirTicks = (maxAirTicks * PingUtil.getPing(player)) / 60;
			}else {
				maxAirTicks = (maxAirTicks * 250) / 60;
			}
		}

		if(deltaY > ((0.9 + (jumpBoost / 10)) ) && data.airTicks > (maxAirTicks + jumpBoost)) {
			flag(player, ViolationType.CONSTANT_VELOCITY, StringDecoder.decode("y\u0004'}") + deltaY + StringDecoder.decode("-zY!-") + data.airTicks);
		}

		if(isDebugging(player)) {
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("y\u0004'}") + deltaY);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("\u007fE!-") + deltaXZ);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("|\t'}") + data.airTicks);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("i\u007fT!-") + accelerationY);
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("9y\u0015'}") + lastDeltaY);
		}

	}
}
