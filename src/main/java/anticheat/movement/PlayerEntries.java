package anticheat.movement;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class PlayerEntries {
  public static ArrayList entries = new ArrayList();
  
  public static PlayerEntry findEntry(Player player) {
    for (PlayerEntry playerEntry : (ArrayList<PlayerEntry>) entries) {
      // Matches by reference identity, so only the same Player object is found.
      if (playerEntry.player == player)
        return playerEntry; 
    } 
    return null;
  }
  
  public static void addEntry(Player player) {
    // Ensures at most one entry per player.
    if (findEntry(player) == null)
      entries.add(new PlayerEntry(player)); 
  }
}
