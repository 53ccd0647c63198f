/*
 * End-to-end tests of the coins plug-in. Each test boots the console server one or more times
 * through run, with scripted lines, and then checks the captured standard output and the CoinsAPI
 * table of the local coinsapi database. Before each test the config file and the table are
 * removed, so the plug-in starts from its defaults. The database helpers find balances by the same
 * name-derived UUID that Player builds, which lets a test seed coins between two runs.
 */
package net.ixdevo.coins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import net.ixdevo.coins.api.CoinsAPI;
import net.ixdevo.coins.data.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Types lines into the console stand-in of the server with the plug-in, against the MariaDB that .ci/run starts.
class CoinsTest {

	static final Path CONFIG = Path.of("plugins/CoinsAPI/config.yml");

	/**
	 * Opened on first use and shared by every later test.
	 */
	static Connection db;

	@BeforeEach
	void clean() throws Exception {
		db = db != null ? db : DriverManager.getConnection("jdbc:mysql://localhost:3306/coinsapi", "root", "secret");
		Files.deleteIfExists(CONFIG);
		sql("DROP TABLE IF EXISTS CoinsAPI");
	}

	// runs the lines, then whileRunning with the plug-in still enabled, then stops; returns what was printed
	static String run(Runnable whileRunning, String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The second stream runs whileRunning the first time the reader asks for bytes past the
		// scripted lines, and then reports end of input. That ends the console loop, so the
		// plug-in is still enabled during the callback and is disabled right after it.
		System.setIn(new SequenceInputStream(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8)), new InputStream() {
			public int read() {
				whileRunning.run();
				return -1;
			}
		}));
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			ConsoleServer.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	static String run(String... lines) throws Exception {
		return run(() -> {}, lines);
	}

	static String to(String name, String message) {
		// Builds what a player sees printed, for example to("Bob", "hi") gives "Bob: §6Coins §8×
		// §7hi".
		return name + ": §6Coins §8× §7" + message;
	}

	static ResultSet sql(String statement, Object... values) throws Exception {
		PreparedStatement ps = db.prepareStatement(statement);
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps.execute() ? ps.getResultSet() : null;
	}

	static String uuid(String name) {
		// The same UUID that the plug-in stores for that player's row.
		return new Player(name).getUniqueId().toString();
	}

	static int coins(String name) throws Exception {
		ResultSet rs = sql("SELECT COINS FROM CoinsAPI WHERE UUID = ?", uuid(name));
		// -1 means the player has no row, which is not the same as a balance of zero.
		return rs.next() ? rs.getInt(1) : -1;
	}

	static void setCoins(String name, int coins) throws Exception {
		sql("UPDATE CoinsAPI SET COINS = ? WHERE UUID = ?", coins, uuid(name));
	}

	@Test
	void enable() throws Exception {
		String out = run("join Alice", "Alice /money", "Alice /pay");
		assertTrue(out.contains("§6CoinsAPI §7was §eactivated") && !out.contains("not connected"));
		// With no config file present, the plug-in saves its defaults, and these point at the
		// coinsapi database.
		assertTrue(Files.readString(CONFIG).contains("database: coinsapi"));
		assertTrue(out.contains(to("Alice", "§7You have §e0$§7.")));
		assertTrue(out.contains(to("Alice", "§cPlease use /pay <ToPlayer> <Amount>.")));
	}

	@Test
	void enableWithoutMySql() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// Only the port is set, so the other values fall back to their defaults, and the
		// connection on port 1 is expected to fail.
		Files.writeString(CONFIG, "mysql:\n  port: '1'\n");
		String out = run("join Alice", "Alice /money");
		assertTrue(out.contains("§cBecause the mysql is not connected the commands and listeners were not loaded!"));
		assertFalse(out.contains("Alice:"));
	}

	@Test
	void joinAndRejoin() throws Exception {
		run("join Alice");
		assertEquals(0, coins("Alice"));
		setCoins("Alice", 5);
		// A second join of a known player must not print a MySQL error or reset the balance.
		assertFalse(run("join Alice").contains("MySQL"));
		assertEquals(5, coins("Alice"));
	}

	@Test
	void pay() throws Exception {
		// The first run creates both rows, so setCoins can update Alice before the second run.
		run("join Alice", "join Bob");
		setCoins("Alice", 10);
		String out = run("join Alice", "join Bob", "Alice /pay Bob 4");
		assertEquals(6, coins("Alice"));
		assertEquals(4, coins("Bob"));
		assertTrue(out.contains(to("Alice", "§7You have paid §e4$ §7to §eBob§7.")));
		assertTrue(out.contains(to("Bob", "§eAlice §7paid §e4$ §7to you!")));
	}

	@Test
	void moneyWithoutAdminRights() throws Exception {
		run("join Alice");
		setCoins("Alice", 7);
		// Without op rights the arguments are not used, and the sender is shown their own balance.
		assertTrue(run("join Alice", "Alice /money get Alice").contains(to("Alice", "§7You have §e7$§7.")));
	}

	@Test
	void moneyByAnOp() throws Exception {
		// Adding 5 and then removing 2 leaves Bob with 3 for get, and set then makes it 9.
		String out = run("join Admin", "op Admin", "join Bob", "Admin /money add Bob 5", "Admin /money remove Bob 2", "Admin /money get Bob", "Admin /money set Bob 9");
		assertTrue(out.contains(to("Admin", "§7You have added §e5$ §7to §eBob§7.")));
		assertTrue(out.contains(to("Admin", "§7You have removed §e2$ §7from §eBob§7.")));
		assertTrue(out.contains(to("Admin", "§eBob §7has §e3$§7.")));
		assertTrue(out.contains(to("Admin", "§7You have set the money from §eBob §7to §e9$§7.")));
		assertEquals(9, coins("Bob"));
	}

	@Test
	void coinsApiForOtherPlugins() throws Exception {
		// Set 10, add 5 and remove 3 give 12. Having 12 counts as enough (1) and 13 does not (0).
		// After the table is dropped the read must fail, seen as -1.
		int[] seen = new int[4];
		run(() -> {
			Player alice = Bukkit.getPlayer("Alice");
			CoinsAPI.setCoinsFromPlayer(alice, 10);
			CoinsAPI.addCoinsToPlayer(alice, 5);
			CoinsAPI.removeCoinsFromPlayer(alice, 3);
			seen[0] = CoinsAPI.getCoinsFromPlayer(alice);
			seen[1] = CoinsAPI.hasEnoughCoins(alice, 12) ? 1 : 0;
			seen[2] = CoinsAPI.hasEnoughCoins(alice, 13) ? 1 : 0;
			MySQL.update("DROP TABLE CoinsAPI");
			try {
				seen[3] = CoinsAPI.getCoinsFromPlayer(alice);
			} catch (RuntimeException e) {
				seen[3] = -1;
			}
		}, "join Alice");
		assertEquals("[12, 1, 0, -1]", Arrays.toString(seen));
	}

	@Test
	void editedMessage() throws Exception {
		// An empty run only writes the default config, which is then edited before the next run.
		run();
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("§7You have §e%MONEY%$§7.", "Your balance is %MONEY%"));
		assertTrue(run("join Alice", "Alice /money").contains(to("Alice", "Your balance is 0")));
		// The edited value survives the second run's save, because a value that is already set
		// beats its default.
		assertTrue(Files.readString(CONFIG).contains("coinsFromPlayer: Your balance is %MONEY%"));
	}

	@Test
	void disable() throws Exception {
		boolean[] connected = new boolean[1];
		// The flag is read while the plug-in is still enabled and is checked again after the run
		// has disabled it.
		assertTrue(run(() -> connected[0] = MySQL.isConnected()).contains("§6CoinsAPI §7was §edeactivated"));
		assertTrue(connected[0] && !MySQL.isConnected());
	}

	@Test
	void payRefuses() throws Exception {
		run("join Alice", "join Bob");
		setCoins("Alice", 3);
		String usage = to("Alice", "§cPlease use /pay <ToPlayer> <Amount>.\n");
		// The replies come in order: not enough money, usage for -1, an error for x, offline Carl,
		// usage for the missing amount, and then the console is told it is not a player.
		String out = run("join Alice", "join Bob", "Alice /pay Bob 5", "Alice /pay Bob -1", "Alice /pay Bob x", "Alice /pay Carl 1", "Alice /pay Bob", "/pay Bob 1");
		assertTrue(out.contains(to("Alice", "§cYou dont have enough money.\n") + usage + to("Alice", "§cAn error occured!\n")
				+ to("Alice", "§cThis player is not online.\n") + usage + "§6Coins §8× §7§cYou are not even a player!"));
		assertEquals(3, coins("Alice"));
		assertEquals(0, coins("Bob"));
	}

	@Test
	void moneyRefuses() throws Exception {
		String usage = to("Admin", "§cPlease use /money <get/add/remove/set> <Name> (Amount).\n");
		// Carl is offline, take is not a known action, no arguments gives usage, and the console
		// is not a player.
		String out = run("join Admin", "op Admin", "Admin /money get Carl", "Admin /money take Admin", "Admin /money", "/money");
		assertTrue(out.contains(to("Admin", "§cThis player is not online.\n") + usage + usage + "§6Coins §8× §7§cYou are not even a player!"));
	}
}
