/*
 * Stores one player's violation entries and finds a check's count by linear scan.
 */
package anticheat;

import java.util.ArrayList;

import anticheat.movement.Check;

import org.bukkit.entity.Player;

public class EntryRegistry {
    public ArrayList entries = new ArrayList();
    public Player player;

    public int findCount(Check check) {
        for (Entry e : (ArrayList<Entry>) entries) {
            // Matches by reference, so the first added entry wins; 0 means none.
            if (e.target == check) return e.count;
        }
        return 0;
    }

    public EntryRegistry(Player p) {
        this.player = p;
    }

    public void addEntry(Entry e) {
        entries.add(e);
    }
}
