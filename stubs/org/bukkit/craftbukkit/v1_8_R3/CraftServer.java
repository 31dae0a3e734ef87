/* Stand-in for the CraftBukkit 1.8 server: it loads the plug-in from plugin.yml and fires its players' events. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike CraftBukkit, it loads one plug-in, the class that plugin.yml names, from the class path
 * rather than from jars in a folder, and enables it within the constructor.
 */
public class CraftServer {
	public final List<CraftPlayer> players = new ArrayList<>();
	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};
	public final JavaPlugin plugin;

	public CraftServer() throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (String name : declared.keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * Matches only a whole name, ignoring case; CraftBukkit's getPlayer also falls back to the
	 * closest player whose name starts with the given text.
	 */
	public CraftPlayer getPlayer(String name) {
		for (CraftPlayer player : players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public void join(String name) {
		CraftPlayer player = new CraftPlayer(name);
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(CraftPlayer player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
	}

	// A handler's teleport stands; else the player ends at the new location.
	public void move(CraftPlayer player, Location to, boolean onGround) {
		player.onGround = onGround;
		player.teleported = false;
		pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
		if (!player.teleported) player.location = to;
	}

	// Split as Bukkit does: on single spaces, trailing empty words dropped, the first word the label.
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String label = words.length > 0 ? words[0] : "";
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		command.execute(sender, label, Arrays.copyOfRange(words, Math.min(1, words.length), words.length));
	}
}
