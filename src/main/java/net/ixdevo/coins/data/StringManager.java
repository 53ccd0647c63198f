/*
 * Keeps plugins/CoinsAPI/config.yml filled with built-in defaults and copies its values into the
 * static fields of MySQL, Main and Data. setStandart loads the file, adds any missing keys through
 * copyDefaults and saves the file back. readData then loads the file again and reads those keys.
 * Neither method shares a configuration object; each one reloads the file from disk.
 */
package net.ixdevo.coins.data;

import java.io.File;
import java.io.IOException;

import net.ixdevo.coins.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class StringManager {

	/**
	 * Values already present in the file are kept; only absent keys take the defaults below when
	 * the file is saved.
	 */
	public void setStandart() {
		FileConfiguration cfg = this.getFileConfiguration();
		cfg.options().copyDefaults(true);
		
		cfg.addDefault("mysql.host", "localhost");
		cfg.addDefault("mysql.port", "3306");
		cfg.addDefault("mysql.database", "coinsapi");
		cfg.addDefault("mysql.username", "root");
		cfg.addDefault("mysql.password", "secret");
		
		cfg.addDefault("messages.prefix", "§6Coins §8× §7");
		cfg.addDefault("messages.noPermission", "§cYou dont have permission to perfom this command.");
		cfg.addDefault("messages.playerIsNotOnline", "§cThis player is not online.");
		// The commands fill in the placeholders %USAGE%, %FROM%, %TO% and %MONEY% with
		// String.replace, so renaming one here breaks its substitution.
		cfg.addDefault("messages.rightSyntax", "§cPlease use %USAGE%.");
		cfg.addDefault("messages.notEnough", "§cYou dont have enough money.");
		cfg.addDefault("messages.gotFromPlayer", "§e%FROM% §7paid §e%MONEY%$ §7to you!");
		cfg.addDefault("messages.paidToPlayer", "§7You have paid §e%MONEY%$ §7to §e%TO%§7.");
		cfg.addDefault("messages.coinsFromPlayer", "§7You have §e%MONEY%$§7.");
		cfg.addDefault("messages.coinsFromOtherPlayer", "§e%FROM% §7has §e%MONEY%$§7.");
		cfg.addDefault("messages.removeCoinsToPlayer", "§7You have removed §e%MONEY%$ §7from §e%FROM%§7.");
		cfg.addDefault("messages.addCoinsToPlayer", "§7You have added §e%MONEY%$ §7to §e%TO%§7.");
		cfg.addDefault("messages.setCoinsFromPlayer", "§7You have set the money from §e%FROM% §7to §e%MONEY%$§7.");
		
		try {
			cfg.save(this.getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private File getFile() {
		// A relative path, resolved against the server process's working directory.
		return new File("plugins/CoinsAPI", "config.yml");
	}
	
	private FileConfiguration getFileConfiguration() {
		// On first start the file does not exist yet, so this returns an empty configuration that
		// setStandart then fills and saves.
		return YamlConfiguration.loadConfiguration(this.getFile());
	}
	
	public void readData() {
		FileConfiguration cfg = this.getFileConfiguration();
		// The port is kept as a string, matching the quoted default.
		MySQL.host = cfg.getString("mysql.host");
		MySQL.port = cfg.getString("mysql.port");
		MySQL.database = cfg.getString("mysql.database");
		MySQL.username = cfg.getString("mysql.username");
		MySQL.password = cfg.getString("mysql.password");
		
		Main.prefix = cfg.getString("messages.prefix");
		Data.noPermission = cfg.getString("messages.noPermission");
		Data.syntax = cfg.getString("messages.rightSyntax");
		Data.notEnough = cfg.getString("messages.notEnough");
		Data.gotFromPlayer = cfg.getString("messages.gotFromPlayer");
		Data.paidToPlayer = cfg.getString("messages.paidToPlayer");
		Data.coinsFromPlayer = cfg.getString("messages.coinsFromPlayer");
		Data.coinsFromOtherPlayer = cfg.getString("messages.coinsFromOtherPlayer");
		Data.playerIsNotOnline = cfg.getString("messages.playerIsNotOnline");
		Data.removeCoinsToPlayer = cfg.getString("messages.removeCoinsToPlayer");
		Data.addCoinsToPlayer = cfg.getString("messages.addCoinsToPlayer");
		Data.setCoinsFromPlayer = cfg.getString("messages.setCoinsFromPlayer");
	}
	
}
