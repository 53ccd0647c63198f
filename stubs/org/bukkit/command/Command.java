// Stand-in for the server's API: a command that the plug-in's executors receive.
package org.bukkit.command;

public class Command {
}
