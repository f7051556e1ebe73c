/*
 * The plugin entry point reads drain and exhaustion settings from the config and passes them to a
 * listener that adds exhaustion for movement and actions. Unless the drain rate is zero or less,
 * it also schedules a repeating task that lowers every online player's food level.
 */
package pelmevan.stamina;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Stamina extends JavaPlugin
	{

	private static String pluginName = "StaminaDrain";
	int intRate;
	long rate;
	int saturation;
	private boolean exhaustionEnabled;
	private float walking, sneaking, sprinting, swimming, jumping, sprintJump, breakBlock, attack, damaged;

	@Override
	public void onEnable ()
		{
		saveDefaultConfig ();

		intRate = getConfig ().getInt ("drain-rate", 120); // Seconds between each food point lost.
		// Converts seconds to server ticks at 20 per second; for example, the default 120 gives
		// 2400 ticks, and the long literal keeps the product in long arithmetic.
		rate =  intRate * 20L;
		saturation = getConfig ().getInt ("water-benefit", 0); // Water benefit - default to no change.
		
		// Exhaustion Variables
		exhaustionEnabled = getConfig().getBoolean("exhaustion-enabled", false);
		walking = (float) getConfig().getDouble("walking-exhaustion", 0.0);
		sneaking = (float) getConfig().getDouble("sneaking-exhaustion", 0.0);
		sprinting = (float) getConfig().getDouble("sprinting-exhaustion", 0.0);
		swimming = (float) getConfig().getDouble("swimming-exhaustion", 0.0);
		jumping = (float) getConfig().getDouble("jumping-exhaustion", 0.0);
		sprintJump = (float) getConfig().getDouble("sprintjump-exhaustion", 0.0);
		breakBlock = (float) getConfig().getDouble("breakblock-exhaustion", 0.0);
		attack = (float) getConfig().getDouble("attack-exhaustion", 0.0);
		damaged = (float) getConfig().getDouble("damage-exhaustion", 0.0);
		
		// The constructor already registers the listener for events, and the setters must follow,
		// because until then its rates are zero and its exhaustion switch is off.
		StaminaListener listener = new StaminaListener(this);
		listener.setMoving(saturation, exhaustionEnabled, walking, sneaking, sprinting, swimming, jumping, sprintJump);
		listener.setActions(breakBlock, attack, damaged);

		if (rate > 0) initialize (); // Initialize unless disabled . . .
		getLogger ().info (pluginName + " Version " + getDescription ().getVersion () + " is now enabled.");
		}

	@Override
	public void onDisable ()
		{
		getLogger ().info (pluginName + " has been disabled.");
		}

	public void initialize ()
		{
		// Runs on the main thread, first after one full period, then every period, taking one food
		// point from each online player above zero.
		getServer ().getScheduler ().scheduleSyncRepeatingTask (this, new Runnable ()
		{
		@Override
		public void run ()
			{
			for (Player player : getServer ().getOnlinePlayers ())
				{
				try {
					// Clamps at zero, so a player already at 0 food stays at 0 instead of going
					// negative.
					player.setFoodLevel (Math.max (0, player.getFoodLevel () - 1));
					}
				catch (Exception e)
					{
					// The exception is caught per player, so one failure is logged and the loop
					// goes on to the remaining players.
					getLogger().info ("Error in scheduler.");
					e.printStackTrace();
				}
			}
		}
		}, rate, rate);
		}
	}
