/*
 * Makes sure each joining player has a row in the CoinsAPI table by inserting one with zero coins
 * when countUser finds none. Later balance updates can only change an existing row.
 */
package net.ixdevo.coins.plugin;

import net.ixdevo.coins.data.MySQL;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// A count of zero or less means no row exists yet for this UUID.
		if (MySQL.countUser(p.getUniqueId().toString()) <= 0) {
			if (MySQL.isConnected()) {
				MySQL.update("INSERT INTO CoinsAPI (UUID, COINS) VALUES ('" + p.getUniqueId().toString() + "','0')");
			}
		}
	}
	
}
