/* Stand-in for Bukkit's block materials: the flat world holds only these two. */
package org.bukkit;

public enum Material {
	AIR(false), STONE(true);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
