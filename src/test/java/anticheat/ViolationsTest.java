/*
 * Exercises violation merging, throttled alerts, the admin command's branches, the airticks and
 * mode console calls, and packet forwarding, all on the shared console server. A small check that
 * also handles packets records what reaches it.
 */
package anticheat;

import static anticheat.Console.*;
import static org.junit.Assert.*;

import anticheat.movement.AlertManager;
import anticheat.movement.Check;
import anticheat.movement.CheckCategory;
import anticheat.movement.MovementPacketHandler;
import anticheat.movement.PlayerData;
import anticheat.movement.PlayerEntries;
import anticheat.movement.ViolationType;
import io.netty.channel.embedded.EmbeddedChannel;
import me.velvofen.main.Eclipse;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.Test;

public class ViolationsTest {

	@Test
	public void aViolationMergesIntoTheRunningCountOfItsOwner() throws Exception {
		run("join Merged", "tick 60");
		// Additions of 2 and 3 merge into one entry holding 5; a flag from the fourth check then
		// adds 1 to the first check's entry, leaving a single entry of 6.
		check(0).addViolation(player("Merged"), 2, ViolationType.ASCEND, "");
		check(0).addViolation(player("Merged"), 3, ViolationType.GLIDE, "");
		assertEquals(5, violations("Merged", check(0)));
		check(3).flag(player("Merged"), ViolationType.FLIGHT, "");
		assertEquals(6, violations("Merged", check(0)));
		assertEquals(0, violations("Merged", check(3)));
		assertEquals(1, PlayerEntries.findEntry(player("Merged")).entries.size());
	}

	@Test
	public void alertsReachStaffAndConsoleOnceUntilCleanupDropsThePlayer() throws Exception {
		run("join Staff", "perm Staff x>q4m.xs|1x/i.", "join Bystander", "join Cheater", "tick 60");
		// Only the staff player with the alert permission and the console see the alert, and an
		// immediate second climb brings staff no new one.
		String alert = Eclipse.prefix + ChatColor.YELLOW + "Cheater";
		String out = climb("Cheater", 1.0, 3);
		assertTrue(out.contains("[Staff] " + alert));
		assertTrue(out.contains("[console] " + alert));
		assertFalse(out.contains("[Bystander]"));
		assertFalse(climb("Cheater", 1.0, 3).contains("[Staff]"));

		// Backdating the last alert and ticking lets cleanup drop the player, so the next alert
		// goes through and names the active mode.
		AlertManager.lastAlertTimes.put("Cheater", System.currentTimeMillis() - 300);
		run("tick", "api mode Cheater Q8|- 5");
		out = climb("Cheater", 1.0, 3);
		assertTrue(out.contains("[Staff] " + alert));
		assertTrue(out.contains("Q8|-"));
	}

	@Test
	public void theCommandAnswersItsReachableBranches() throws Exception {
		run("join Admin", "op Admin", "join Suspect");
		// An operator with no arguments gets a gold reply, and with a lone unknown argument a red
		// one.
		assertTrue(run("cmd Admin ").contains("[Admin] " + Eclipse.prefix + ChatColor.GOLD + ChatColor.YELLOW));
		assertTrue(run("cmd Admin   x").contains("[Admin] " + Eclipse.prefix + ChatColor.RED + ChatColor.YELLOW));

		// Naming a player and a check selects that check on the player's data; an unknown check
		// name clears it.
		assertTrue(run("cmd Admin   Suspect \\u001bq$").contains("[Admin] " + Eclipse.prefix + ChatColor.GOLD + "Suspect" + ChatColor.YELLOW + ChatColor.GOLD + "false"));
		assertSame(check(0), data("Suspect").selectedCheck);
		assertTrue(run("cmd Admin   Suspect unknown").contains("[Admin] " + Eclipse.prefix + ChatColor.GOLD + "Suspect" + ChatColor.YELLOW + ChatColor.GOLD + "\n"));
		assertNull(data("Suspect").selectedCheck);

		// An unknown player, a non-operator and the console each get an error or usage line.
		assertTrue(run("cmd Admin   Nobody x").contains("[Admin] " + ChatColor.RED + "\n"));
		assertTrue(run("cmd Suspect ").contains("[Suspect] /"));
		assertTrue(run("cmd console   Suspect x").contains("[console] /"));
	}

	@Test
	public void theApiReadsAndSetsAirTicksAndSetsTheMode() throws Exception {
		run("join Api", "move Api 0 66 0", "move Api 0 67 0");
		// Two moves above ground give one air tick; setting 5 sticks while -1 is ignored.
		assertTrue(run("api airticks Api").contains("air ticks of Api: 1"));
		run("api airticks Api 5", "api airticks Api -1");
		assertEquals(5, data("Api").airTicks);
		run("move Api 0 64 0", "move Api 1 64 0");
		assertEquals(0, data("Api").airTicks);
		run("api airticks Api 5", "api mode Api \\u0014o2s}U2r6 2");
		// A two-second mode is stored as pending, clears air ticks and sets a cooldown of 40,
		// twenty per second.
		assertSame(CheckManager.findModule("\u0014o2s}U2r6"), data("Api").pending);
		assertEquals(0, data("Api").airTicks);
		assertEquals(40, data("Api").cooldown);
	}

	/**
	 * Both a check and a Handler, so packet forwarding can reach it; handle keeps the last player
	 * and packet.
	 */
	static class PacketCheck extends Check implements Handler {
		Player player;
		Object packet;

		PacketCheck() {
			super("packets", CheckCategory.MOVEMENT);
		}

		public void check(PlayerMoveEvent event, PlayerData data, Player player, double deltaY, double deltaXZ, double accelerationY, double lastDeltaY) {
		}

		public void handle(Player player, Object data) {
			this.player = player;
			this.packet = data;
		}
	}

	@Test
	public void packetsPassOnAndIncomingOnesReachPacketChecks() throws Exception {
		run("join Sender");
		PacketCheck seen = new PacketCheck();
		// Added to the shared checks list for this test only and removed again in finally.
		CheckManager.checks.add(seen);
		try {
			EmbeddedChannel channel = new EmbeddedChannel(new MovementPacketHandler(player("Sender")));
			channel.writeInbound("in");
			assertEquals("in", channel.readInbound());
			assertSame(player("Sender"), seen.player);
			assertEquals("in", seen.packet);
			// Inbound packets pass through and reach the handler, while outbound ones pass without
			// reaching it, so the stored packet stays the inbound one.
			channel.writeOutbound("out");
			assertEquals("out", channel.readOutbound());
			assertEquals("in", seen.packet);
		} finally {
			CheckManager.checks.remove(seen);
		}
	}
}
