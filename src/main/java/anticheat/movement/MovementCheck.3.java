package anticheat.movement;

public class MovementCheck extends Check
{
	/**
	 * Builds the check and attaches two data entries, each freshly created.
	 */
	public MovementCheck()
	{
		super(Strings.lookup("\u0014o2s}U2r6"));
		
		this.addData(Data.lookup(Strings.lookup("\u001bq$")), new Rule());
		this.addData(Data.lookup(Strings.lookup("P2i4r3")), new Handler());
	}
}
