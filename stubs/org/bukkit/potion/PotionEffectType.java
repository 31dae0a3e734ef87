/* Stand-in for Bukkit's potion effect types: JUMP is the one the plug-in names; as in Bukkit, an effect's type is another object. */
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType JUMP = new PotionEffectType("JUMP");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static PotionEffectType getByName(String name) {
		return new PotionEffectType(name.toUpperCase());
	}
}
