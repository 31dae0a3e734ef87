package anticheat.movement;

import anticheat.CheckManager;

public class UtilityModule extends MovementRegistry
{
	/**
	 * Builds the check and attaches two data entries, each freshly created.
	 */
	public UtilityModule()
	{
		super(StringDecoder.decode("\u0014o2s}U2r6"));
		
		this.register(CheckManager.findCheckByName(StringDecoder.decode("\u001bq$")), new Rule());
		this.register(CheckManager.findCheckByName(StringDecoder.decode("P2i4r3")), new SpeedCheck());
	}
}
