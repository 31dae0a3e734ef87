package anticheat.movement;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerData {

	public MovementRegistry pending;
	public Location setbackLocation;
	public double lastDeltaY;
	public long lastTime;
	public Player player;
	public boolean active = true;
	public int airTicks;
	public int cooldown;
	public double buffer;
	public Location lastLocation;
	public Check selectedCheck;

	// Counts consecutive moves off a solid block; resets once the player stands on one.
	public void updateAirTicks() {
		if (!PlayerUtil.isOnSolidBlock(player)) {
			airTicks++;
			return;
		}
		airTicks = 0;
	}

	// Counts the cooldown down and drops the pending action when it runs out.
	public void decreaseCooldown() {
		// Negative values are clamped to zero, so from the starting 20 the pending action is
		// cleared on the 21st call.
		if (cooldown <= 0) {
			cooldown = 0;
			pending = null;
			return;
		}
		cooldown--;
	}

	/**
	 * Standing on a solid block resets airTicks, but unlike updateAirTicks being off one leaves it unchanged.
	 */
	public boolean isGrounded() {
		if (PlayerUtil.isOnSolidBlock(player)) {
			airTicks = 0;
		}
		return PlayerUtil.isOnSolidBlock(player);
	}

	public PlayerData(Player player) {
		pending = null;
		cooldown = 20;
		airTicks = 0;
		buffer = 0.0;
		lastDeltaY = 0.0;
		lastTime = 0L;
		this.player = player;
	}

}
