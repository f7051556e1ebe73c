// Stand-in for the server API.
package org.bukkit.plugin;

public class PluginDescriptionFile
{
	private String version;

	public PluginDescriptionFile (String version) { this.version = version; }
	public String getVersion () { return version; }
}
