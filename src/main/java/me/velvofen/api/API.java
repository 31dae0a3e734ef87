/*
 * Exposes per-player movement state to other code: each method looks up the player's data record,
 * then reads or writes its air tick count, or queues a check mode with a cooldown.
 */
package me.velvofen.api;

import anticheat.CheckManager;
import anticheat.movement.PlayerData;
import anticheat.movement.MovementTracker;

import org.bukkit.entity.Player;

public class API
{
	public void setAirTicks(Player player, int ticks)
	{
		PlayerData data = MovementTracker.findEntry(player);
		// Negative counts are ignored, leaving the stored value unchanged.
		if(ticks < 0) return;

		data.airTicks = ticks;
	}

	public int getAirTicks(Player player)
	{
		PlayerData data = MovementTracker.findEntry(player);

		return data.airTicks;
	}

	public void setCheckMode(Player player, String checkMode, double seconds)
	{
		PlayerData data = MovementTracker.findEntry(player);

		data.pending = CheckManager.findModule(checkMode);
		// Air ticks reset to zero; the cooldown cast below truncates, so 0.07 seconds becomes 1
		// tick.
		data.airTicks = 0;
		// seconds to ticks
		data.cooldown = (int)(seconds * 20D);
	}
}
