/* Stand-in for CraftBukkit's player: its state is set from the stand-in's console. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class CraftPlayer implements Player {
	private final String name;
	private final EntityPlayer handle = new EntityPlayer();
	public final Set<String> permissions = new HashSet<>();
	public final Collection<PotionEffect> effects = new ArrayList<>();
	public Location location = new Location(0, 64, 0);
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean op, allowFlight, insideVehicle, onGround = true, teleported;

	public CraftPlayer(String name) {
		this.name = name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	/**
	 * Hashes the bare name, unlike CraftBukkit, where online mode gives the account's UUID and
	 * offline mode hashes "OfflinePlayer:" plus the name.
	 */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public boolean isInsideVehicle() {
		return insideVehicle;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	public Location getLocation() {
		return new Location(location.getX(), location.getY(), location.getZ());
	}

	public boolean teleport(Location location) {
		this.location = location;
		teleported = true;
		System.out.println("[" + name + "] teleported to " + location);
		return true;
	}
}
