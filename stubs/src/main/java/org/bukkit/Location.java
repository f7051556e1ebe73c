// Stand-in for the server API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	private double x, y, z;
	private Material type;

	public Location (double x, double y, double z, Material type) { this.x = x; this.y = y; this.z = z; this.type = type; }

	public double getX () { return x; }
	public double getY () { return y; }
	public double getZ () { return z; }
	/**
	 * Gives a new block of the stored type; Bukkit reads the block from the world.
	 */
	public Block getBlock () { return new Block (type); }
}
