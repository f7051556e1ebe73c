/*
 * A delayed check that runs after a player starts drinking a water bottle. It adds the configured
 * saturation only if it is still the player's newest pending check, the hand now holds a glass
 * bottle, and the held slot is unchanged.
 */
package pelmevan.stamina;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerConsumeEvent implements Runnable
{

	private PlayerInteractEvent event;
	private int prevSlot, saturation;
	private boolean consumedItem = true;
	// Only a player's latest check counts.
	private static Map<Player, Runnable> latest = new HashMap<> ();

	public PlayerConsumeEvent (PlayerInteractEvent event, int slot, int saturation)
		{
		this.event = event;
		this.prevSlot = slot;
		this.saturation = saturation;
		latest.put (event.getPlayer (), this);
	}

	public boolean consumedItem ()
		{
		return consumedItem;
	}

	@Override
	public void run ()
		{
		// The two-argument remove succeeds only while the map still points to this instance, so an
		// older task replaced by a newer drink does nothing and leaves the newer entry alone.
		if (latest.remove (event.getPlayer (), this) && event.getPlayer().getItemInHand().getType() == Material.GLASS_BOTTLE && event.getPlayer().getInventory ().getHeldItemSlot () == prevSlot)
			{
			// We're still good to process the water bottle
			event.getPlayer().setSaturation(event.getPlayer().getSaturation() + saturation);
			}
	}
}
