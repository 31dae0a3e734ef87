/* Stand-in for Bukkit's chat colours: each prints as the section sign and its code. */
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GRAY('7'), RED('c'), YELLOW('e'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
