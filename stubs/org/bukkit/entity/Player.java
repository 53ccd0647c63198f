// Stand-in for the server's API: an online player; what is sent to them is printed with their name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	// no permission is declared, so only ops hold one
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
