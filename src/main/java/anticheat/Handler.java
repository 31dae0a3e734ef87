/*
 * Callback taking a player and an untyped payload for implementors to interpret.
 */
package anticheat;

import org.bukkit.entity.Player;

public interface Handler {
    void handle(Player player, Object data);
}
