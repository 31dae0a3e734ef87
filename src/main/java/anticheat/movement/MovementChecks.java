package anticheat.movement;

public class MovementChecks extends MovementRegistry {

	public MovementChecks() {
		super(StringDecoder.decode("Q8|-"));
		// If both names yield the same key, only PrimaryMoveCheck is kept.
		register(CheckTypes.fromName(StringDecoder.decode("\u001bq$")), new PrimaryMoveCheck());
		register(CheckTypes.fromName(StringDecoder.decode("P2i4r3")), new SecondaryMoveCheck());
	}
}
