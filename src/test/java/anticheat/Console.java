package anticheat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import anticheat.movement.Check;
import anticheat.movement.PlayerData;
import anticheat.movement.MovementTracker;
import anticheat.movement.PlayerEntries;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

// One stand-in server with the plug-in enabled, shared by every test; each test uses players of its own.
final class Console {
	static final CraftServer server = start();

	private static CraftServer start() {
		try {
			return new CraftServer();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	// Runs console lines and returns what they printed.
	static String run(String... lines) throws UnsupportedEncodingException {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			for (String line : lines) Main.run(server, line);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString("UTF-8");
		out.print(printed);
		return printed;
	}

	// Moves from y = 64 up by a whole block, then by rise per move.
	static String climb(String name, double rise, int moves) throws UnsupportedEncodingException {
		String[] lines = new String[moves + 1];
		lines[0] = "move " + name + " 0 65 0";
		for (int i = 1; i <= moves; i++) lines[i] = "move " + name + " 0 " + (65 + i * rise) + " 0";
		return run(lines);
	}

	static Player player(String name) {
		return server.getPlayer(name);
	}

	static PlayerData data(String name) {
		return MovementTracker.findEntry(player(name));
	}

	static int violations(String name, Check check) {
		EntryRegistry entries = PlayerEntries.findEntry(player(name));
		return entries == null ? 0 : entries.findCount(check);
	}

	static Check check(int index) {
		return CheckManager.checks.get(index);
	}
}
