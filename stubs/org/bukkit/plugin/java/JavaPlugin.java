// Stand-in for the server's API: the plug-in's main class, enabled and disabled by the server.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

	public void onEnable() {
	}

	public void onDisable() {
	}
}
