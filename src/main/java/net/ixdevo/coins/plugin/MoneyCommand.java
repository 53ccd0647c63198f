/*
 * Handles /money. Players without coins.admin only see their own balance. Admins use get with two
 * arguments, or add, remove and set with three, each acting on an online target found with
 * Bukkit.getPlayer. Amounts are parsed from text and passed to CoinsAPI. Every path returns true,
 * so Bukkit never prints the plugin.yml usage text.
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

public class MoneyCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {	
			Player player = (Player) sender;
			
			if (player.hasPermission("coins.admin")) {
				// The target is looked up before the action word is checked, and an action word
				// other than add, remove or set falls through every branch with no reply.
				if (args.length == 3) {
					Player target = Bukkit.getPlayer(args[1]);
					if (args[0].equalsIgnoreCase("add")) {
						if (target != null) {
							try {
								// A non-numeric amount throws NumberFormatException, which the
								// catch turns into the generic error before any balance changes.
								int amount = Integer.valueOf(args[2]);
								// The confirmation is sent before the write, so if
								// addCoinsToPlayer throws, the player sees the confirmation and
								// then the error.
								player.sendMessage(Main.prefix + Data.addCoinsToPlayer.replace("%MONEY%", "" + amount).replace("%TO%", target.getName()));
								CoinsAPI.addCoinsToPlayer(target, amount);
							} catch (Exception ex) {
								player.sendMessage(Main.prefix + "§cAn error occured!");
							}
						} else {
							player.sendMessage(Main.prefix + Data.playerIsNotOnline);
						}
					} else if (args[0].equalsIgnoreCase("remove")) {
						if (target != null) {
							try {
								int amount = Integer.valueOf(args[2]);
								player.sendMessage(Main.prefix + Data.removeCoinsToPlayer.replace("%MONEY%", "" + amount).replace("%FROM%", target.getName()));
								// Unlike /pay, no balance check is made, so removing 30 from 10
								// stores -20.
								CoinsAPI.removeCoinsFromPlayer(target, amount);
							} catch (Exception ex) {
								player.sendMessage(Main.prefix + "§cAn error occured!");
							}
						} else {
							player.sendMessage(Main.prefix + Data.playerIsNotOnline);
						}
					} else if (args[0].equalsIgnoreCase("set")) {
						if (target != null) {
							try {
								int amount = Integer.valueOf(args[2]);
								player.sendMessage(Main.prefix + Data.setCoinsFromPlayer.replace("%MONEY%", "" + amount).replace("%FROM%", target.getName()));
								// Replaces the stored balance with the parsed amount, which may be
								// negative.
								CoinsAPI.setCoinsFromPlayer(target, amount);
							} catch (Exception ex) {
								player.sendMessage(Main.prefix + "§cAn error occured!");
							}
						} else {
							player.sendMessage(Main.prefix + Data.playerIsNotOnline);
						}
					}
				} else if (args.length == 2) {
					// With two arguments only "get" is accepted; any other word gets the usage
					// message.
					if (args[0].equalsIgnoreCase("get")) {
						Player target = Bukkit.getPlayer(args[1]);
						if (target != null) {
							player.sendMessage(Main.prefix + Data.coinsFromOtherPlayer.replace("%MONEY%", CoinsAPI.getCoinsFromPlayer(target) + "").replace("%FROM%", target.getName()));
						} else {
							player.sendMessage(Main.prefix + Data.playerIsNotOnline);
						}
					} else {
						player.sendMessage(Main.prefix + Data.syntax.replace("%USAGE%", "/money <get/add/remove/set> <Name> (Amount)"));
					}
				} else {
					player.sendMessage(Main.prefix + Data.syntax.replace("%USAGE%", "/money <get/add/remove/set> <Name> (Amount)"));
				}
			} else {
				// Players without the permission get their own balance whatever arguments they
				// pass.
				player.sendMessage(Main.prefix + Data.coinsFromPlayer.replace("%MONEY%", CoinsAPI.getCoinsFromPlayer(player) + ""));
			}
		} else {
			// Reached for any sender that is not a player, such as the console.
			sender.sendMessage(Main.prefix + "§cYou are not even a player!");
		}
		return true;
	}
	
}
