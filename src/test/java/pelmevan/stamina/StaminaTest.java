/*
 * Loads the stamina plugin into the stub Server with a chosen config, joins stub players, then
 * drives ticks, moves and events and asserts food level, saturation and exhaustion. Each start
 * builds a fresh server, so a second start within one test is followed by joining new players.
 */
package pelmevan.stamina;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class StaminaTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder ();
	private Server server;

	// Enables the plugin on a new server, with yml as config.yml unless null.
	private void start (String yml) throws Exception
		{
		File plugins = tmp.newFolder ();
		// Server.load uses the plugin.yml name as the data folder, so the written file is read
		// only if that name is StaminaDrain. With null nothing is written, and the stub's
		// getConfig then needs the plugin to copy its own config.
		File config = new File (plugins, "StaminaDrain/config.yml");
		if (yml != null)
			{
			config.getParentFile ().mkdir ();
			Files.writeString (config.toPath (), yml);
			}
		server = new Server ();
		server.load (getClass ().getClassLoader (), plugins);
		}

	private float move (Player player, double x, double y, Material type) throws Exception
		{
		// Returns only the exhaustion this one move adds; the type given here becomes the from
		// block of the next call.
		float before = player.getExhaustion ();
		server.move (player, new Location (x, y, 0, type));
		return player.getExhaustion () - before;
		}

	@Test
	public void drainsFoodAtTheShippedRate () throws Exception
		{
		start (null);
		Player player = server.join ();
		player.setFoodLevel (1);
		// With food at 1, nothing drops before tick 2400, and afterwards food stays at 0 rather
		// than going negative.
		server.tick (2399);
		assertEquals (1, player.getFoodLevel ());
		server.tick (1);
		assertEquals (0, player.getFoodLevel ());
		server.tick (2400);
		assertEquals (0, player.getFoodLevel ());

		start ("drain-rate: 0");
		player = server.join ();
		server.tick (4800);
		assertEquals (20, player.getFoodLevel ());
		}

	@Test
	public void waterBottleAddsSaturationWhenDrunk () throws Exception
		{
		start ("water-benefit: 3");
		Player drinks = server.join (), switches = server.join ();
		drinks.itemInHand = switches.itemInHand = new ItemStack (Material.POTION, 0);
		server.callEvent (new PlayerInteractEvent (drinks));
		server.callEvent (new PlayerInteractEvent (drinks));
		server.callEvent (new PlayerInteractEvent (switches));
		drinks.itemInHand = switches.itemInHand = new ItemStack (Material.GLASS_BOTTLE, 0);
		switches.heldItemSlot = 1;
		server.tick (33);
		// drinks gets 5 + 3 only once despite two interact events; switches changed slot before
		// its bottle emptied and keeps 5.
		assertEquals (8, drinks.getSaturation (), 0);
		assertEquals (5, switches.getSaturation (), 0);
		}

	@Test
	public void movingCostsExhaustion () throws Exception
		{
		start ("exhaustion-enabled: true\nwalking-exhaustion: 0.1\nsprinting-exhaustion: 0.3\nswimming-exhaustion: 0.4\njumping-exhaustion: 5");
		Player player = server.join ();
		// The block moved from tells swimming and climbing.
		assertEquals (0.5, move (player, 3, 4, Material.WATER), 1e-5);
		player.sprinting = true;
		// From the water to the ladder is 6 blocks, and 2.4 is 6 at the swimming rate 0.4, so
		// sprinting is not counted here.
		assertEquals (2.4, move (player, 3, -2, Material.LADDER), 1e-5);
		player.sprinting = false;
		player.velocity = new Vector (-0.08);
		// The same 1-block rise costs the walking 0.1 off the ladder, but the flat jump cost 5
		// from air.
		assertEquals (0.1, move (player, 3, -1, Material.AIR), 1e-5);
		assertEquals (5, move (player, 3, 0, Material.AIR), 1e-5);
		player.sprinting = true;
		assertEquals (0.6, move (player, 3, -2, Material.AIR), 1e-5);

		start ("walking-exhaustion: 0.1");
		// Without exhaustion-enabled, a 5-block walk is expected to cost nothing.
		assertEquals (0, move (server.join (), 3, 4, Material.AIR), 0);
		}

	@Test
	public void actionsCostExhaustion () throws Exception
		{
		start ("breakblock-exhaustion: 0.1\nattack-exhaustion: 0.2\ndamage-exhaustion: 0.3");
		Player player = server.join (), other = server.join ();
		server.callEvent (new BlockBreakEvent (player));
		assertEquals (0.1, player.getExhaustion (), 1e-5);
		server.callEvent (new EntityDamageByEntityEvent (player, other));
		// The hit adds 0.2 to the attacker's earlier 0.1 and gives the victim 0.3; a second hit
		// during noDamageTicks adds nothing.
		assertEquals (0.3, player.getExhaustion (), 1e-5);
		assertEquals (0.3, other.getExhaustion (), 1e-5);
		other.noDamageTicks = 10;
		server.callEvent (new EntityDamageByEntityEvent (player, other));
		assertEquals (0.3, other.getExhaustion (), 1e-5);
		}
}
