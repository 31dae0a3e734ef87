/*
 * Keeps a shared static list of EntryRegistry records, searched linearly by player.
 */
package anticheat.movement;

import java.util.ArrayList;

import anticheat.EntryRegistry;

import org.bukkit.entity.Player;

public class PlayerEntries {
  public static ArrayList entries = new ArrayList();
  
  public static EntryRegistry findEntry(Player player) {
    for (EntryRegistry playerEntry : (ArrayList<EntryRegistry>) entries) {
      // Matches by reference, not equals, so only the identical Player object is found.
      if (playerEntry.player == player)
        return playerEntry; 
    } 
    return null;
  }
  
  public static void addEntry(Player player) {
    // Skipping listed players keeps at most one entry per Player.
    if (findEntry(player) == null)
      entries.add(new EntryRegistry(player)); 
  }
}
