package anticheat.movement;

import java.util.HashMap;

public abstract class MovementRegistry {
	
	private HashMap entries = new HashMap();
	public String name;
	
	public boolean isMissing(MovementCheck check) {
		return !this.entries.containsKey(check);
	}

	public MovementRegistry(String name) {
		this.name = name;
	}
	
	public MovementCheck find(MovementCheck check) {
		// Returns null for an unregistered check.
		return this.entries.containsKey(check) ? (MovementCheck) this.entries.get(check) : null;
	}
	
	public void register(MovementCheck check, MovementCheck instance) {
		// First registration wins: a later register with an equal key is silently ignored.
		if(!this.entries.containsKey(check)) this.entries.put(check, instance);
	}
	
}
