/*
 * Maps each check key to one check instance under a registry name; keys are only added, never
 * replaced or removed.
 */
package anticheat.movement;

import java.util.HashMap;

public abstract class MovementRegistry {
	
	private HashMap entries = new HashMap();
	public String name;
	
	public boolean isMissing(Check check) {
		return !this.entries.containsKey(check);
	}

	public MovementRegistry(String name) {
		this.name = name;
	}
	
	/**
	 * Returns null when the key is absent.
	 */
	public Check find(Check check) {
		return this.entries.containsKey(check) ? (Check) this.entries.get(check) : null;
	}
	
	public void register(Check check, Check instance) {
		if(!this.entries.containsKey(check)) this.entries.put(check, instance);
	}
	
}
