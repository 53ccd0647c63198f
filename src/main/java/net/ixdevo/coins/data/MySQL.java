/*
 * Holds one static JDBC connection to MySQL, opened by connect from the static host, port,
 * database, username and password fields, which have to be set before it is called. The query
 * methods all use that connection as it is, so they need a connect that succeeded. Every
 * SQLException is only printed to the server console: update then does nothing, getResult returns
 * null and countUser returns 0.
 */
package net.ixdevo.coins.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.ixdevo.coins.Main;

import org.bukkit.Bukkit;

public class MySQL {

	public static String host;
	public static String port;
	public static String database;
	public static String username;
	public static String password;
	private static Connection con;
	
	public static void connect() {
		if (!isConnected()) {
			try {
				con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
			} catch (SQLException e) {
				error(e);
			}
		}
	}
	
	public static void disconnect() {
		if (isConnected()) {
			try {
				con.close();
			} catch (SQLException e) {
				error(e);
			}
			// Cleared even when close failed, so a later connect opens a new connection.
			con = null;
		}
	}
	
	public static boolean isConnected() {
		return con != null;
	}
	
	public static void update(String qry) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			error(e);
		}
	}
	
	public static ResultSet getResult(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			error(e);
			return null;
		}
	}
	
	public static int countUser(String uuid) {
		try (PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM CoinsAPI WHERE UUID = ?")) {
			ps.setString(1, uuid);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		} catch (SQLException e) {
			error(e);
			return 0;
		}
	}
	
	private static void error(SQLException e) {
		Bukkit.getConsoleSender().sendMessage(Main.prefix + "§cMySQL: " + e.getMessage());
	}
	
}
