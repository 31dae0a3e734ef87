package me.velvofen.api;

import core.CheckMode;
import core.AirTicksInfo;
import core.AirTicksManager;

import org.bukkit.entity.Player;

public class API
{
	public void setAirTicks(Player player, int ticks)
	{
		AirTicksInfo data = AirTicksManager.get(player);
		// Negative values are ignored, leaving the stored air ticks unchanged.
		if(ticks < 0) return;

		data.airTicks = ticks;
	}

	public int getAirTicks(Player player)
	{
		AirTicksInfo data = AirTicksManager.get(player);

		return data.airTicks;
	}

	public void setCheckMode(Player player, String checkMode, double per)
	{
		AirTicksInfo data = AirTicksManager.get(player);

		data.checkMode = CheckMode.fromString(checkMode);
		// Changing the mode restarts the air tick count from zero.
		data.airTicks = 0;
		// seconds to ticks
		data.fullTicks = (int)(per * 20D);
	}
}
