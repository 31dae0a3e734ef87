/*
 * Confirms that enabling the plug-in registers the checks, modes, listeners and command, and that
 * joining and quitting add a player to and remove them from the movement tracker.
 */
package anticheat;

import static anticheat.Console.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anticheat.movement.FlightCheck;
import anticheat.movement.FlyCheck;
import anticheat.movement.MovementCheck;
import anticheat.movement.MovementTracker;
import anticheat.movement.PrimaryMoveCheck;
import anticheat.movement.Rule;
import anticheat.movement.SecondaryMoveCheck;
import anticheat.movement.VelocityCheck;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class StartTest {

	@Test
	public void enablesWithChecksModesListenersAndCommand() throws Exception {
		run("join Starter");
		assertTrue(MovementTracker.containsPlayer(player("Starter")));
		List<Class<?>> classes = new ArrayList<>();
		for (anticheat.movement.Check check : CheckManager.checks) classes.add(check.getClass());
		// The list must keep this registration order, which the tests' check(index) calls rely on.
		assertEquals(Arrays.asList(MovementCheck.class, checks.SpeedCheck.class, FlyCheck.class, FlightCheck.class, VelocityCheck.class), classes);

		assertEquals(2, CheckManager.modules.size());
		// Each mode maps the first two registered checks to its own replacement instances.
		assertTrue(CheckManager.findModule("Q8|-").find(check(0)) instanceof PrimaryMoveCheck);
		assertTrue(CheckManager.findModule("Q8|-").find(check(1)) instanceof SecondaryMoveCheck);
		assertTrue(CheckManager.findModule("\u0014o2s}U2r6").find(check(0)) instanceof Rule);
		assertTrue(CheckManager.findModule("\u0014o2s}U2r6").find(check(1)) instanceof anticheat.movement.SpeedCheck);

		// The console's command with no arguments is expected to print a line starting with a
		// slash.
		assertTrue(run("cmd console ").contains("[console] /"));
		org.bukkit.entity.Player starter = player("Starter");
		run("quit Starter");
		assertFalse(MovementTracker.containsPlayer(starter));

		run("join Again");
		// A different player object built from an equal name string is expected to remove the
		// tracked entry too.
		MovementTracker.quit(new CraftPlayer(new String("Again")));
		assertFalse(MovementTracker.containsPlayer(player("Again")));
	}
}
