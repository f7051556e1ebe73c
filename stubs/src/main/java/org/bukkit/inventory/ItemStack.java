// Stand-in for the server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack
{
	private Material type;
	private MaterialData data;

	/**
	 * The int is the data value here; in Bukkit it is the amount.
	 */
	public ItemStack (Material type, int data) { this.type = type; this.data = new MaterialData ((byte) data); }
	public Material getType () { return type; }
	public MaterialData getData () { return data; }
}
