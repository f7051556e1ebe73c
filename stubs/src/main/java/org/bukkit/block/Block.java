// Stand-in for the server API.
package org.bukkit.block;

import org.bukkit.Material;

public class Block
{
	private Material type;

	public Block (Material type) { this.type = type; }
	public Material getType () { return type; }
	/**
	 * Only water counts here; Bukkit also counts lava.
	 */
	public boolean isLiquid () { return type == Material.WATER; }
}
