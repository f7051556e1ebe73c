// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player extends Entity
{
	private int foodLevel = 20;
	private float saturation = 5, exhaustion;
	public ItemStack itemInHand = new ItemStack (Material.AIR, 0);
	public int heldItemSlot, noDamageTicks;
	public Location location = new Location (0, 0, 0, Material.AIR);
	public Vector velocity = new Vector (0);
	public boolean sprinting, sneaking;

	public int getFoodLevel () { return foodLevel; }
	public void setFoodLevel (int foodLevel) { this.foodLevel = foodLevel; }
	public float getSaturation () { return saturation; }
	public void setSaturation (float saturation) { this.saturation = saturation; }
	public float getExhaustion () { return exhaustion; }
	public void setExhaustion (float exhaustion) { this.exhaustion = exhaustion; }
	public ItemStack getItemInHand () { return itemInHand; }
	/**
	 * Gives the player itself; in Bukkit this is a separate PlayerInventory.
	 */
	public Player getInventory () { return this; }
	public int getHeldItemSlot () { return heldItemSlot; }
	public int getNoDamageTicks () { return noDamageTicks; }
	/**
	 * Returns the stored object, where Bukkit returns a copy.
	 */
	public Location getLocation () { return location; }
	public Vector getVelocity () { return velocity; }
	public boolean isSprinting () { return sprinting; }
	public boolean isSneaking () { return sneaking; }
}
