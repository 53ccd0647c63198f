/*
 * Handles /pay <player> <amount>. It rejects negative amounts, checks that the sender's balance
 * covers the amount, tells both players, then debits the sender and credits the target through two
 * separate CoinsAPI calls. Every path returns true.
 */
package net.ixdevo.coins.plugin;

import net.ixdevo.coins.Main;
import net.ixdevo.coins.api.CoinsAPI;
import net.ixdevo.coins.data.Data;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
				if (args.length == 2) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						try {
							int amount = Integer.valueOf(args[1]);
							// Zero passes this check, sends both messages and leaves both balances
							// unchanged.
							if (amount < 0) {
								player.sendMessage(Main.prefix + Data.syntax.replace("%USAGE%", "/pay <ToPlayer> <Amount>"));
							} else if (CoinsAPI.hasEnoughCoins(player, amount)) {
								player.sendMessage(Main.prefix + Data.paidToPlayer.replace("%TO%", target.getName()).replace("%MONEY%", String.valueOf(amount)));
								target.sendMessage(Main.prefix + Data.gotFromPlayer.replace("%FROM%", player.getName()).replace("%MONEY%", String.valueOf(amount)));
								// The sender is debited before the target is credited, each by its
								// own read and UPDATE. Paying oneself therefore nets out: 100 - 20
								// = 80, then 80 + 20 = 100.
								CoinsAPI.removeCoinsFromPlayer(player, amount);
								CoinsAPI.addCoinsToPlayer(target, amount);
							} else {
								player.sendMessage(Main.prefix + Data.notEnough);
							}
						} catch(Exception ex) {
							player.sendMessage(Main.prefix + "§cAn error occured!");
						}
					} else {
						player.sendMessage(Main.prefix + Data.playerIsNotOnline);
					}
				} else {
					player.sendMessage(Main.prefix + Data.syntax.replace("%USAGE%", "/pay <ToPlayer> <Amount>"));
				}
			} else {
			sender.sendMessage(Main.prefix + "§cYou are not even a player!");
		}
		return true;
	}
	
}
