/* Stand-in console for the stand-in server: one command a line from standard input (see README.md). */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main {
	private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (!line.trim().isEmpty()) run(server, line);
		}
	}

	public static void run(CraftServer server, String line) {
		System.out.println("> " + line);
		Matcher escape = ESCAPE.matcher(line);
		StringBuffer text = new StringBuffer();
		while (escape.find()) {
			escape.appendReplacement(text, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(escape.group(1), 16))));
		}
		line = escape.appendTail(text).toString();
		String[] w = line.trim().split(" +");
		CraftPlayer player = w.length > 1 ? server.getPlayer(w[1]) : null;
		API api = ((Eclipse) server.plugin).api;
		switch (w[0]) {
		case "join": server.join(w[1]); break;
		case "quit": server.quit(player); break;
		case "op": player.op = true; break;
		case "perm": player.permissions.add(w[2]); break;
		case "move":
			Location to = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			server.move(player, to, w.length > 5 && w[5].equals("ground"));
			break;
		case "gamemode": player.gameMode = GameMode.valueOf(w[2].toUpperCase()); break;
		case "flight": player.allowFlight = Boolean.parseBoolean(w[2]); break;
		case "vehicle": player.insideVehicle = Boolean.parseBoolean(w[2]); break;
		case "effect": player.effects.add(new PotionEffect(PotionEffectType.getByName(w[2]), Integer.parseInt(w[3]))); break;
		case "ping": player.getHandle().ping = Integer.parseInt(w[2]); break;
		case "tick":
			for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.scheduler.tick();
			break;
		case "cmd":
			String[] parts = line.split(" ", 3);
			server.dispatchCommand(parts[1].equals("console") ? server.console : player, parts.length > 2 ? parts[2] : "");
			break;
		case "api":
			player = server.getPlayer(w[2]);
			if (w[1].equals("mode")) {
				api.setCheckMode(player, w[3], Double.parseDouble(w[4]));
			} else if (w.length > 3) {
				api.setAirTicks(player, Integer.parseInt(w[3]));
			} else {
				System.out.println("air ticks of " + w[2] + ": " + api.getAirTicks(player));
			}
			break;
		default: System.out.println("unknown console command: " + w[0]);
		}
	}
}
