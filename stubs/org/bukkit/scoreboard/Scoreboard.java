/* Stand-in for Bukkit's scoreboard, which the plug-in names only as a type. */
package org.bukkit.scoreboard;

public interface Scoreboard {
}
