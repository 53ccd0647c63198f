// Stand-in for the server's API: the server's static front, filled by the console stand-in ConsoleServer.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	static final Map<String, PluginCommand> commands = new HashMap<>();
	static final ConsoleCommandSender console = message -> System.out.println(message);
	static PluginManager pluginManager;

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only an exact, case-insensitive name matches here, while the server's getPlayer also accepts
	 * a name prefix.
	 */
	public static Player getPlayer(String name) {
		return players.get(name);
	}
}
