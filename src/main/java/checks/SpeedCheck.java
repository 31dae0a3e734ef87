package checks;

import anticheat.movement.Check;
import anticheat.movement.CheckCategory;
import anticheat.movement.MovementListener;
import anticheat.movement.MovementTracker;
import anticheat.movement.PingUtil;
import anticheat.movement.PlayerData;
import anticheat.movement.StringDecoder;
import anticheat.movement.ViolationType;

import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpeedCheck
extends Check
implements MovementListener {
	@Override public void check(PlayerMoveEvent event, PlayerData data, Player player, double deltaY, double deltaXZ, double accelerationY, double lastDeltaY) {
		if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR)
			return;
		if(player.getAllowFlight() == true)
			return;
		if(player.isInsideVehicle())
			return;
		double jumpBoost = 0.00d;
		for(PotionEffect effect : player.getActivePotionEffects()) {
			if(effect.getType().getName().equals(PotionEffectType.JUMP.getName())) {
				jumpBoost = effect.getAmplifier() + 1;
			}
		}
		int maxAirTicks = 3;
		// Scale the threshold with ping, capped at 250
		if(PingUtil.getPing(player) >= 60) {
			if(PingUtil.getPing(player) < 250) {
				maxAirTicks = maxAirTicks * PingUtil.getPing(player) / 60;
			} else {
				maxAirTicks = maxAirTicks * 250 / 60;
			}
		}
		if(deltaY > 0.45d + jumpBoost / 10) {
			if(data.airTicks > maxAirTicks + jumpBoost) {
				flag(player, ViolationType.SPEED, StringDecoder.decode("y\u0004'}") + deltaY + StringDecoder.decode("}|\t'}") + data.airTicks);
			}
		}
		if(isDebugging(player)) {
			player.sendMessage(Eclipse.prefix + StringDecoder.decode("y\u0004'}") + deltaY);
			player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("y\u0015'}")).append(deltaXZ).toString());
			player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("|\t'}")).append(data.airTicks).toString());
			player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("9y\u0004'}")).append(accelerationY).toString());
			player.sendMessage(new StringBuilder().append(Eclipse.prefix).append(StringDecoder.decode("9y\u0015'}")).append(lastDeltaY).toString());
		}
	}
	public SpeedCheck() {
		super(StringDecoder.decode("P2i4r3"), CheckCategory.MOVEMENT);
	}
	@Override public void flag(Player player, ViolationType type, String message) {
		super.flag(player, type, message);
		/*
		 * Teleport back to safe position
		 */
		PlayerData playerData;
		if((playerData = MovementTracker.findEntry(player)).setbackLocation != null && playerData.setbackLocation.getY() >= 0) {
			player.teleport(playerData.setbackLocation);
		}
	}
}
