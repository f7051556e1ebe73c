// Stand-in for the server API.
package org.bukkit.util;

public class Vector
{
	private double y;

	public Vector (double y) { this.y = y; }
	public double getY () { return y; }
}
