// Stand-in for the server API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockBreakEvent
{
	private Player player;

	public BlockBreakEvent (Player player) { this.player = player; }
	public Player getPlayer () { return player; }
}
