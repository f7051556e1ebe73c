// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
	private Map<String, Object> values;

	public FileConfiguration (Map<String, Object> values) { this.values = values == null ? Map.of () : values; }
	/**
	 * Values of other types throw here; Bukkit returns the default.
	 */
	public int getInt (String key, int def) { return ((Number) values.getOrDefault (key, def)).intValue (); }
	public double getDouble (String key, double def) { return ((Number) values.getOrDefault (key, def)).doubleValue (); }
	public boolean getBoolean (String key, boolean def) { return (Boolean) values.getOrDefault (key, def); }
}
