// Stand-in for the Bukkit API, not the real one: a command, as handed to its executor.
package org.bukkit.command;

public abstract class Command {
}
