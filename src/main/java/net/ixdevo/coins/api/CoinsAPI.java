/*
 * Static balance operations on the CoinsAPI table, keyed by the player's UUID string. Add and
 * remove read the current balance, change it in Java and write the whole new value back with an
 * UPDATE, so every call needs the row that JoinListener inserts.
 */
package net.ixdevo.coins.api;

import java.sql.ResultSet;

import net.ixdevo.coins.data.MySQL;

import org.bukkit.entity.Player;

public class CoinsAPI {

	/**
	 * If several rows match, the last one read wins, and any database error is rethrown unchecked
	 * to the caller.
	 */
	public static int getCoinsFromPlayer(Player player) {
		int coins = 1;
		try {
			ResultSet rs = MySQL.getResult("SELECT `COINS` FROM `CoinsAPI` WHERE `UUID`='" + player.getUniqueId().toString() + "'");
			while (rs.next()) {
				coins = rs.getInt(1);
			}
		} catch(Exception ex) {
			throw new RuntimeException(ex);
		}
		return coins;
	}
	
	/**
	 * Compares inclusively: a balance of 50 with value 50 returns true.
	 */
	public static boolean hasEnoughCoins(Player player, int value) {
		int coins = getCoinsFromPlayer(player);
		if (coins >= value) {
			return true;
		}
		return false;
	}
	
	public static void addCoinsToPlayer(Player player, int value) {
		int coins = getCoinsFromPlayer(player);
		coins = coins + value;
		MySQL.update("UPDATE `CoinsAPI` SET `COINS`='" + coins + "' WHERE `UUID`='" + player.getUniqueId().toString() + "'");
	}
	
	/**
	 * No floor is applied here, so 10 coins minus 30 is stored as -20; PayCommand calls
	 * hasEnoughCoins first.
	 */
	public static void removeCoinsFromPlayer(Player player, int value) {
		int coins = getCoinsFromPlayer(player);
		coins = coins - value;
		MySQL.update("UPDATE `CoinsAPI` SET `COINS`='" + coins + "' WHERE `UUID`='" + player.getUniqueId().toString() + "'");
	}
	
	/**
	 * Overwrites the balance without reading it, and changes nothing if the player has no row.
	 */
	public static void setCoinsFromPlayer(Player player, int value) {
		MySQL.update("UPDATE `CoinsAPI` SET `COINS`='" + value + "' WHERE `UUID`='" + player.getUniqueId().toString() + "'");
	}
	
}
