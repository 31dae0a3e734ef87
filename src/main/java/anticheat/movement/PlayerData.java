package anticheat.movement;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerData {

	public MovementRegistry pending;
	public Location setbackLocation;
	public double d;
	public long lastTime;
	public Player player;
	public boolean active = true;
	public int airTicks;
	public int m;
	public double buffer;
	public Location lastLocation;
	public Check selectedCheck;

	// Counts consecutive failed checks; resets once the check passes.
	public void updateFails() {
		if (!PlayerUtil.check(player)) {
			airTicks++;
			return;
		}
		airTicks = 0;
	}

	// Counts the cooldown down and drops the pending action when it runs out.
	public void decreaseCooldown() {
		// Negative values are clamped to zero, so from the starting 20 the pending action is
		// cleared on the 21st call.
		if (m <= 0) {
			m = 0;
			pending = null;
			return;
		}
		m--;
	}

	/**
	 * A pass resets the fail streak, but unlike updateFails a failure leaves airTicks unchanged.
	 */
	public boolean isGrounded() {
		if (PlayerUtil.check(player)) {
			airTicks = 0;
		}
		return PlayerUtil.check(player);
	}

	public PlayerData(Player player) {
		pending = null;
		m = 20;
		airTicks = 0;
		buffer = 0.0;
		d = 0.0;
		lastTime = 0L;
		this.player = player;
	}

}
