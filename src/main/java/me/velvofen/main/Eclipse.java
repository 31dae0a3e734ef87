/*
 * Entry point that sets up the anticheat when the server enables the plugin. It keeps itself and a
 * PacketInjector in static fields for other classes, has CheckManager build its checks, and
 * registers every check plus the quit and player listeners. Players already online are passed to
 * MovementTracker, and a PlayerListener also runs every tick.
 */
package me.velvofen.main;

import anticheat.CheckManager;
import anticheat.movement.MovementTracker;
import anticheat.movement.PacketInjector;
import anticheat.movement.StringDecoder;
import anticheat.movement.Check;
import anticheat.movement.QuitListener;
import anticheat.movement.MovementCommand;

import java.util.Iterator;

import me.velvofen.api.API;
import me.velvofen.listener.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Eclipse extends JavaPlugin {
	
	public static String prefix = ""+ChatColor.GOLD+ChatColor.BOLD+StringDecoder.decode("")+ChatColor.RESET+ ChatColor.GRAY;
	private static PacketInjector helper;
	public API api;
	private static Eclipse instance;
	
	public void onEnable(){
		System.out.println(StringDecoder.decode(""));
		
		// Assigned first, so getInstance returns this plugin to any code run by the setup below.
		instance = this;
		helper = new PacketInjector();
		api = new API();
		
		// Must run before the loop reads CheckManager.checks.
		CheckManager.registerChecks();
		CheckManager.registerModules();
		for(Check listener : CheckManager.checks) {
			Bukkit.getPluginManager().registerEvents(listener, this);
		}
		
		Bukkit.getPluginManager().registerEvents(new QuitListener(), this);
		
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
		
		// getPluginCommand returns null for a command the plugin does not declare, so setExecutor
		// would then throw.
		Bukkit.getPluginCommand(StringDecoder.decode("")).setExecutor(new MovementCommand());
		
		Iterator iterator = Bukkit.getOnlinePlayers().iterator();
		while(iterator.hasNext()) {
			Player player = (Player) iterator.next();
			MovementTracker.join(player);
		}
		
		// the same class also runs as a task every tick
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new PlayerListener(this), 1L, 1L);
	}
	
	/**
	 * Null until onEnable has run.
	 */
	public static PacketInjector getHelper() {
		return helper;
	}
	
	public static Eclipse getInstance() {
		return instance;
	}
}
