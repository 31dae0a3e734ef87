/* Stand-in for a block of the flat world: every block below y = 64 is solid, every other is air. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final int y;

	public Block(int y) {
		this.y = y;
	}

	public Material getType() {
		return y < 64 ? Material.STONE : Material.AIR;
	}
}
