// Stand-in for the server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	public void init (Server server, PluginDescriptionFile description, File dataFolder)
		{
		this.server = server;
		this.description = description;
		configFile = new File (dataFolder, "config.yml");
		}

	public void onEnable () {}
	public void onDisable () {}
	public Server getServer () { return server; }
	public PluginDescriptionFile getDescription () { return description; }
	public Logger getLogger () { return Logger.getLogger (getClass ().getName ()); }

	// Copies the plugin's config.yml to its data folder, unless one is there.
	public void saveDefaultConfig ()
		{
		if (configFile.exists ()) return;
		configFile.getParentFile ().mkdirs ();
		try (InputStream in = getClass ().getResourceAsStream ("/config.yml")) { Files.copy (in, configFile.toPath ()); }
		catch (IOException e) { throw new UncheckedIOException (e); }
		}

	public FileConfiguration getConfig ()
		{
		// Reads the file once, with no defaults from the jar, and a missing file throws; Bukkit
		// falls back to the jar's config.yml.
		if (config == null)
			try { config = new FileConfiguration (new Yaml ().load (Files.readString (configFile.toPath ()))); }
			catch (IOException e) { throw new UncheckedIOException (e); }
		return config;
		}
}
