/* Stand-in for Bukkit's player: only the members the plug-in calls. */
package org.bukkit.entity;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

/**
 * Declares only a few of Bukkit's Player members.
 */
public interface Player extends CommandSender {
	String getName();

	UUID getUniqueId();

	boolean isOnline();

	GameMode getGameMode();

	boolean getAllowFlight();

	boolean isInsideVehicle();

	boolean isOnGround();

	Collection<PotionEffect> getActivePotionEffects();

	Location getLocation();

	boolean teleport(Location location);
}
