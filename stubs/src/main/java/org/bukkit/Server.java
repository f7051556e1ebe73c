// Stand-in for the game server: loads a plugin and drives it with players, ticks and events.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private List<Player> players = new ArrayList<> ();
	private List<Map.Entry<Method, Listener>> handlers = new ArrayList<> ();
	private Map<Runnable, long[]> tasks = new LinkedHashMap<> (); // next tick, period (0 runs once)
	private long tick;

	public JavaPlugin load (ClassLoader loader, File plugins) throws Exception
		{
		Map<String, Object> yml = new Yaml ().load (loader.getResourceAsStream ("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass ((String) yml.get ("main")).getDeclaredConstructor ().newInstance ();
		plugin.init (this, new PluginDescriptionFile (String.valueOf (yml.get ("version"))), new File (plugins, (String) yml.get ("name")));
		plugin.onEnable ();
		return plugin;
		}

	public Player join ()
		{
		Player player = new Player ();
		players.add (player);
		return player;
		}

	public Collection<Player> getOnlinePlayers () { return players; }
	/**
	 * The scheduler and the plugin manager are the server itself here, where Bukkit returns
	 * separate objects.
	 */
	public Server getScheduler () { return this; }
	public Server getPluginManager () { return this; }

	public void scheduleSyncDelayedTask (JavaPlugin plugin, Runnable task, long delay) { scheduleSyncRepeatingTask (plugin, task, delay, 0); }
	/**
	 * Returns no task id, and tasks are keyed by the Runnable, so scheduling the same Runnable
	 * again replaces its earlier entry.
	 */
	public void scheduleSyncRepeatingTask (JavaPlugin plugin, Runnable task, long delay, long period) { tasks.put (task, new long[] {tick + delay, period}); }

	public void tick (int ticks)
		{
		for (int i = 0; i < ticks; i++)
			{
			tick++;
			for (Runnable task : new ArrayList<> (tasks.keySet ()))
				{
				long[] when = tasks.get (task);
				if (when[0] > tick) continue;
				task.run ();
				if (when[1] > 0) when[0] += when[1];
				else tasks.remove (task);
				}
			}
		}

	public void registerEvents (Listener listener, JavaPlugin plugin)
		{
		for (Method method : listener.getClass ().getMethods ())
			if (method.isAnnotationPresent (EventHandler.class)) handlers.add (Map.entry (method, listener));
		}

	/**
	 * Handlers run in registration order, with no priorities or cancellation, and a handler's
	 * exception reaches the caller, where Bukkit would log it and go on.
	 */
	public void callEvent (Object event) throws Exception
		{
		for (Map.Entry<Method, Listener> handler : handlers)
			if (handler.getKey ().getParameterTypes ()[0].isInstance (event)) handler.getKey ().invoke (handler.getValue (), event);
		}

	public void move (Player player, Location to) throws Exception
		{
		callEvent (new PlayerMoveEvent (player, player.getLocation (), to));
		player.location = to;
		}

	// Loads the plugin jar given and plays a short session.
	public static void main (String[] args) throws Exception
		{
		Server server = new Server ();
		JavaPlugin plugin = server.load (new URLClassLoader (new URL[] {new File (args[0]).toURI ().toURL ()}, Server.class.getClassLoader ()), new File ("plugins"));
		Player player = server.join (), other = server.join ();
		player.sprinting = true;
		server.move (player, new Location (4, 0, 0, Material.AIR));
		System.out.println ("Sprinted 4 blocks: exhaustion " + player.getExhaustion ());
		server.callEvent (new BlockBreakEvent (player));
		System.out.println ("Broke a block: exhaustion " + player.getExhaustion ());
		server.callEvent (new EntityDamageByEntityEvent (player, other));
		System.out.println ("Hit the other player: exhaustion " + player.getExhaustion () + ", the other's exhaustion " + other.getExhaustion ());
		player.itemInHand = new ItemStack (Material.POTION, 0);
		server.callEvent (new PlayerInteractEvent (player));
		server.tick (32);
		player.itemInHand = new ItemStack (Material.GLASS_BOTTLE, 0);
		server.tick (1);
		System.out.println ("Drank a water bottle: saturation " + player.getSaturation ());
		server.tick (2400);
		System.out.println ("2400 ticks passed: food level " + player.getFoodLevel ());
		plugin.onDisable ();
		}
}
