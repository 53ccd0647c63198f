// Stand-in for the server: loads the plug-in through plugin.yml, enables it and runs the lines typed on the console:
// "join NAME", "op NAME", "NAME /command args" (as that player), "/command args" (as the console), "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	public static void main(String[] args) throws Exception {
		Bukkit.players.clear();
		Bukkit.commands.clear();
		Bukkit.pluginManager = new PluginManager();
		Map<String, Object> description;
		try (InputStream in = ConsoleServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			Bukkit.commands.put((String) name, new PluginCommand());
		}
		// The plug-in is made with its no-argument constructor and enabled directly, whereas the
		// server's JavaPlugin demands its plug-in class loader.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("join")) {
					Player player = Bukkit.players.computeIfAbsent(words[1], Player::new);
					Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
				} else if (words[0].equals("op")) {
					Bukkit.players.get(words[1]).setOp(true);
				} else if (!words[0].isEmpty()) {
					int at = words[0].startsWith("/") ? 0 : 1;
					CommandSender sender = at == 0 ? Bukkit.console : Bukkit.players.get(words[0]);
					String label = words[at].substring(1);
					PluginCommand command = Bukkit.commands.get(label);
					if (sender == null || command == null) {
						System.out.println("Unknown player or command: " + line);
					} else {
						command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
					}
				}
			} catch (RuntimeException e) {
				System.out.println("Could not run " + line + ": " + e);
			}
		}
		plugin.onDisable();
	}
}
