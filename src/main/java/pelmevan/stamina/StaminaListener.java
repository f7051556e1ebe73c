/*
 * An event listener that raises players' exhaustion for moving, breaking blocks, attacking and
 * taking damage, using rates the plugin passes in after construction. When a player uses a plain
 * potion, it schedules the delayed water-bottle check. Movement costs scale with the distance
 * moved, except jumps, which add a flat amount; action costs are flat per event.
 */
package pelmevan.stamina;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class StaminaListener implements Listener
{
	private Stamina plugin;
	private int saturation;
	private boolean exhaustionEnabled;
	private float walking, sneaking, sprinting, swimming, jumping, sprintJump, breakBlock, attack, damaged;

	public StaminaListener(Stamina instance) {
		plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public void setMoving(int saturation, boolean exhaustionEnabled, float walking, float sneaking, float sprinting, float swimming, float jumping, float sprintJump)
		{
		this.saturation = saturation;
		this.exhaustionEnabled = exhaustionEnabled;
		this.walking = walking;
		this.sneaking = sneaking;
		this.sprinting = sprinting;
		this.swimming = swimming;
		this.jumping = jumping;
		this.sprintJump = sprintJump;
		}
	
	public void setActions(float breakBlock, float attack, float damaged)
		{
		this.breakBlock = breakBlock;
		this.attack = attack;
		this.damaged = damaged;
		}
	
	@EventHandler
	public void onPlayerInteractEvent (PlayerInteractEvent event)
		{
		final Player player = event.getPlayer ();
		ItemStack heldItem = player.getItemInHand ();
		// Captured now so the delayed check can tell whether the player switched slots while
		// drinking.
		int currentSlot = player.getInventory ().getHeldItemSlot ();

		// Is the item in the player's hand a potion with data value 0?
		if (  heldItem.getType () == Material.POTION && heldItem.getData ().getData () == 0 )
			{
			/* The event is not cancelled, so the server still handles the drinking itself.
			 * Instead a delayed task checks that the player now holds an empty bottle
			 * in the same slot, and only then adds saturation.
			 */
			plugin.getServer ().getScheduler ().scheduleSyncDelayedTask (plugin, new PlayerConsumeEvent (event, currentSlot, saturation), 33); // delay of 33 ticks to let the drinking finish
			}

		}

	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent event)
	{
		// Only movement is gated by this switch; the block, attack and damage handlers add their
		// rates regardless, and those rates are zero unless configured.
		if (exhaustionEnabled)	{
			Player p = event.getPlayer();
			float exhaustion = p.getExhaustion();
			double distX = event.getTo().getX()-event.getFrom().getX();
	        double distY = event.getTo().getY()-event.getFrom().getY();
	        double distZ = event.getTo().getZ()-event.getFrom().getZ();
	        // The straight-line length of this move; for example, (0,64,0) to (0.3,64,0.4) gives
	        // 0.5, which with a sprinting rate of 0.1 adds 0.05.
	        double distance = Math.sqrt( distX*distX + distY*distY + distZ*distZ );
	        double velocityY = p.getVelocity().getY();
	        
	        // Only the first matching branch applies, in this order: liquid, sprint-jump, sprint,
	        // sneak, jump, walk. Standing still in liquid skips the swim branch and falls through
	        // to the later ones.
	        if (p.getLocation().getBlock().isLiquid() && distance > 0) {
	        	p.setExhaustion((float) (exhaustion + (distance * swimming)));
	        }
	        else if (p.isSprinting() && distY > 0 && velocityY < -0.079)  {
        		p.setExhaustion(exhaustion + sprintJump);
        	}
        	
	        else if (p.isSprinting() ) {
	        	p.setExhaustion((float) (exhaustion + (distance * sprinting)));
	        }
	        else if (p.isSneaking() ) {
	        	p.setExhaustion((float) (exhaustion + (distance * sneaking)));
	        }
	        else if (distY > 0 && velocityY < -0.079 && p.getLocation().getBlock().getType() != Material.LADDER && p.getLocation().getBlock().getType() != Material.VINE) {
	        	p.setExhaustion(exhaustion + jumping);
	        }
	        else {
	        	// This branch is also reached for moves of zero distance, such as only turning the
	        	// head, which add nothing.
	        	p.setExhaustion((float) (exhaustion + (distance * walking)));
	        }
		}
	}
	
	@EventHandler
	public void onBlockBreakEvent(BlockBreakEvent event)
	{
		Player player = event.getPlayer();
        player.setExhaustion(player.getExhaustion() + breakBlock);
	}

	@EventHandler
	public void onPlayerDamageEntityEvent(EntityDamageByEntityEvent event)
	{
	    // Only a Player that is itself the damager counts; any other damager entity adds nothing.
	    if (event.getDamager() instanceof Player) {
	    	Player player = (Player) event.getDamager();
	        player.setExhaustion(player.getExhaustion() + attack);
	    }
	}
	
	@EventHandler
	public void onPlayerDamagedEvent(EntityDamageEvent event)
	{
	    if (event.getEntity() instanceof Player) {
	    	Player player = (Player) event.getEntity();
	    	// Hits taken while the player still has no-damage ticks left add no exhaustion.
	    	if (player.getNoDamageTicks() == 0) {
	    		player.setExhaustion(player.getExhaustion() + damaged);
	    	}
	    }
	}

}
