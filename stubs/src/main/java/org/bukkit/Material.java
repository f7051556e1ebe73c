// Stand-in for the server API.
package org.bukkit;

public enum Material
{
	AIR, WATER, POTION, GLASS_BOTTLE, LADDER, VINE
}
