package me.velvofen.main;

import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.ListenerRegistry;
import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.PlayerUpdater;
import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.InventoryListener;
import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.Helper;
import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.Messages;
import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.PluginListener;
import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.BlockListener;
import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.CommandExecutor;
import IIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIlIIllIIlIllIIlIlllIIllIIIllIIIllIlIIlIIIllIIlllIIllIllIlIIlllIIlllIlIl.PlayerListener;

import java.util.Iterator;

import me.velvofen.api.API;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Eclipse extends JavaPlugin {
	
	public static String PREFIX = ""+ChatColor.GOLD+ChatColor.BOLD+Messages.format("")+ChatColor.RESET+ ChatColor.GRAY;
	private static Helper helper;
	public API api;
	private static Eclipse instance;
	
	public void onEnable(){
		System.out.println(Messages.format(""));
		
		instance = this;
		helper = new Helper();
		api = new API();
		
		ListenerRegistry.load();
		ListenerRegistry.init();
		for(PluginListener listener : ListenerRegistry.listeners) {
			Bukkit.getPluginManager().registerEvents(listener, this);
		}
		
		Bukkit.getPluginManager().registerEvents(new BlockListener(), this);
		
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
		Bukkit.getPluginManager().registerEvents(new InventoryListener(), this);
		
		Bukkit.getPluginCommand(Messages.format("")).setExecutor(new CommandExecutor());
		
		Iterator iterator = Bukkit.getOnlinePlayers().iterator();
		while(iterator.hasNext()) {
			Player players = (Player) iterator.next();
			PlayerUpdater.update(players);
		}
		
		// the same class also runs as a task every tick
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new PlayerListener(this), 1L, 1L);
	}
	
	public static Helper getHelper() {
		return helper;
	}
	
	public static Eclipse getInstance() {
		return instance;
	}
}
