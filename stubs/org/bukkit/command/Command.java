/* Stand-in for Bukkit's command. */
package org.bukkit.command;

public class Command {
	protected final String name;

	public Command(String name) {
		this.name = name;
	}
}
