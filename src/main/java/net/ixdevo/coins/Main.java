/*
 * Startup and shutdown for the coins plugin. onEnable first writes any missing default keys to the
 * config file, then reads them into shared static fields, and only then opens the database
 * connection, because the connection fields are filled by readData. After that it creates the
 * coins table, and it registers the commands and the join listener only when a connection exists.
 * onDisable closes the connection.
 */
package net.ixdevo.coins;

import net.ixdevo.coins.data.MySQL;
import net.ixdevo.coins.data.StringManager;
import net.ixdevo.coins.plugin.JoinListener;
import net.ixdevo.coins.plugin.MoneyCommand;
import net.ixdevo.coins.plugin.PayCommand;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Filled by StringManager.readData, and put in front of every chat message the plugin sends.
	 */
	public static String prefix;
	
	public void onEnable() {
		StringManager sm = new StringManager();
		sm.setStandart();
		// Must run before MySQL.connect, since it sets host, port, database, username and
		// password.
		sm.readData();
		
		MySQL.connect();
		if (MySQL.isConnected()) {
			// UUID is the primary key, so each player has at most one row, and the join listener
			// relies on that row existing.
			MySQL.update("CREATE TABLE IF NOT EXISTS CoinsAPI (UUID VARCHAR(99) PRIMARY KEY, COINS INT(99))");
		}
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§6CoinsAPI §7was §eactivated");
		Bukkit.getConsoleSender().sendMessage("   §7Made by §eSampleDev");
		Bukkit.getConsoleSender().sendMessage("");
		
		// The commands and the listener all query the database, so they are left out entirely when
		// no connection exists.
		if (MySQL.isConnected()) {
			Bukkit.getPluginCommand("pay").setExecutor(new PayCommand());
			Bukkit.getPluginCommand("money").setExecutor(new MoneyCommand());
			
			Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
		} else {
			Bukkit.getConsoleSender().sendMessage(prefix + "§cBecause the mysql is not connected the commands and listeners were not loaded!");
		}
	}
	
	public void onDisable() {
		MySQL.disconnect();
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§6CoinsAPI §7was §edeactivated");
		Bukkit.getConsoleSender().sendMessage("    §7Made by §eSampleDev");
		Bukkit.getConsoleSender().sendMessage("");
	}
	
}
