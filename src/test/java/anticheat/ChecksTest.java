/*
 * Drives the shared console through joins, ticks and moves to confirm which check flags, sets back
 * and counts each movement, and how modes, ping, jump boost and exemptions change that. Most tests
 * first advance 60 ticks, since the last one shows violations go uncounted before then.
 */
package anticheat;

import static anticheat.Console.*;
import static org.junit.Assert.*;

import anticheat.movement.PlayerEntries;
import anticheat.movement.ViolationType;
import me.velvofen.main.Eclipse;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;

import org.junit.Test;

public class ChecksTest {

	@Test
	public void movementCheckFlagsAFastRiseInTheAirAndSetsBack() throws Exception {
		run("join Riser", "tick 60");
		// Rises of 1.0 reach 66, 67 and 68; one violation is expected under the first check and
		// none under the second.
		String out = climb("Riser", 1.0, 3);
		assertTrue(out.contains("[Riser] teleported to 0.0 64.0 0.0"));
		assertEquals(1, violations("Riser", check(0)));
		assertEquals(0, violations("Riser", check(1)));
	}

	@Test
	public void speedCheckFlagsASteadyRiseAndSetsBack() throws Exception {
		run("join Sprinter", "tick 60");
		assertFalse(climb("Sprinter", 0.47, 3).contains("teleported"));
		// The three 0.47 rises to 66.41 pass; the fourth, to 66.88, is the one expected to trigger
		// the set-back.
		assertTrue(run("move Sprinter 0 66.88 0").contains("[Sprinter] teleported to 0.0 64.0 0.0"));
		assertEquals(1, violations("Sprinter", check(1)));
		assertEquals(0, violations("Sprinter", check(0)));
	}

	@Test
	public void flyCheckFlagsAGroundClaimInTheAir() throws Exception {
		run("join Glider", "tick 60", "move Glider 0 100 0");
		// Seven 0.5 drops that claim ground, down to 96.5, pass; the eighth, to 96, is expected to
		// flag the third check.
		for (int i = 1; i < 8; i++) run("move Glider 0 " + (100 - i * 0.5) + " 0 ground");
		assertEquals(0, violations("Glider", check(2)));
		assertTrue(run("move Glider 0 96 0 ground").contains("[Glider] teleported to 0.0 64.0 0.0"));
		assertEquals(1, violations("Glider", check(2)));
		assertEquals(0, violations("Glider", check(0)));
	}

	@Test
	public void velocityAndFlightCheckFlagUnderMovementCheck() throws Exception {
		run("join Leaper", "tick 60", "api mode Leaper \\u0014o2s}U2r6 5");
		assertTrue(climb("Leaper", 0.95, 3).contains("[Leaper] teleported to 0.0 64.0 0.0"));
		EntryRegistry entries = PlayerEntries.findEntry(player("Leaper"));
		assertEquals(ViolationType.JUMP_HEIGHT, ((Entry) entries.entries.get(0)).type);

		// With four forced air ticks and a direct 1.0 rise, the fourth check records a flight
		// entry that lands in the first check's count, making 2.
		data("Leaper").airTicks = 4;
		Location here = player("Leaper").getLocation();
		check(3).check(new PlayerMoveEvent(player("Leaper"), here, here), data("Leaper"), player("Leaper"), 1.0, 0, 0, 0);
		assertEquals(ViolationType.FLIGHT, ((Entry) entries.entries.get(0)).type);
		assertEquals(2, violations("Leaper", check(0)));
	}

	@Test
	public void aModeRunsItsOwnChecksInPlaceOfTheRegisteredOnes() throws Exception {
		run("join Moder", "join Plain", "tick 60", "api mode Moder Q8|- 5");
		// Both players climb alike; only the one outside a mode is set back, so the mode's own
		// instances replace the registered checks.
		assertFalse(climb("Moder", 0.6, 3).contains("teleported"));
		assertTrue(climb("Plain", 0.6, 3).contains("[Plain] teleported"));
	}

	@Test
	public void aModeEndsAfterItsSecondsAndAnUnknownNameGivesNone() throws Exception {
		run("join Timed", "api mode Timed Q8|- 1", "tick 20");
		// A one-second mode is still pending after 20 ticks and gone after the 21st; an unknown
		// name leaves none.
		assertSame(CheckManager.findModule("Q8|-"), data("Timed").pending);
		run("tick");
		assertNull(data("Timed").pending);
		run("api mode Timed nothing 5");
		assertNull(data("Timed").pending);
	}

	@Test
	public void pingAndJumpBoostRaiseTheLimits() throws Exception {
		run("join Fast", "join Laggy", "ping Laggy 120", "join Jumper", "effect Jumper jump 9", "tick 60");
		for (String name : new String[] {"Fast", "Laggy", "Jumper"}) {
			// Each player makes a 0.35 rise with air ticks forced to 11; only the one with neither
			// ping nor jump boost is expected to be set back.
			run("move " + name + " 0 70 0", "move " + name + " 0 70.35 0", "api airticks " + name + " 11");
			assertEquals(name.equals("Fast"), run("move " + name + " 0 70.7 0").contains("teleported"));
		}
	}

	@Test
	public void creativeFlyingAndRidingPlayersAreSkipped() throws Exception {
		run("join Builder", "gamemode Builder creative", "join Flyer", "flight Flyer true", "join Rider", "vehicle Rider true", "tick 60");
		assertFalse(climb("Builder", 1.0, 3).contains("teleported"));
		assertFalse(climb("Flyer", 1.0, 3).contains("teleported"));
		assertFalse(climb("Rider", 0.47, 4).contains("teleported"));
	}

	@Test
	public void noViolationCountsInTheFirstSixtyTicks() throws Exception {
		run("join Newcomer");
		assertTrue(climb("Newcomer", 1.0, 3).contains("teleported"));
		assertEquals(0, violations("Newcomer", check(0)));
		run("tick 60");
		climb("Newcomer", 1.0, 3);
		assertEquals(1, violations("Newcomer", check(0)));
	}

	@Test
	public void anEnabledCheckSendsItsReadingsToDebugPermission() throws Exception {
		run("join Debugger", "perm Debugger hxar}hh5i~onj", "join Quiet");
		check(0).toggle();
		try {
			String out = run("move Debugger 0 64 1", "move Quiet 0 64 1");
			assertTrue(out.contains("[Debugger] " + Eclipse.prefix));
			assertFalse(out.contains("[Quiet] "));
		} finally {
			// Toggled back in finally, because the checks list is static and shared by every test.
			check(0).toggle();
		}
	}
}
