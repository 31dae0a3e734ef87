/* Stand-in for Bukkit's location, in the stand-in's one flat world. */
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's Location, it holds no world, yaw or pitch, and getBlock reads only y.
 */
public class Location {
	private double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	public Block getBlock() {
		return new Block((int) Math.floor(y));
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
