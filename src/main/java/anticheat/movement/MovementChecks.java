/*
 * Sets up a movement registry holding two move checks, each keyed by a check found by decoded
 * name.
 */
package anticheat.movement;

import anticheat.CheckManager;

public class MovementChecks extends MovementRegistry {

	public MovementChecks() {
		super(StringDecoder.decode("Q8|-"));
		register(CheckManager.findCheckByName(StringDecoder.decode("\u001bq$")), new PrimaryMoveCheck());
		// If both lookups return the same check, this registration is skipped.
		register(CheckManager.findCheckByName(StringDecoder.decode("P2i4r3")), new SecondaryMoveCheck());
	}
}
