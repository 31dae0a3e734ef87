/*
 * Base class for movement checks: subclasses report through flag or addViolation, which record a
 * violation in the player's EntryRegistry and send it to AlertManager for a throttled alert. Each
 * report replaces the check's earlier entry with one carrying the summed count. The enabled and
 * active flags are independent, flipped by toggle and flipActive, and each gates one debug test.
 */
package anticheat.movement;

import java.util.ArrayList;

import anticheat.CheckManager;
import anticheat.Entry;
import anticheat.EntryRegistry;

import org.bukkit.entity.Player;

public abstract class Check implements MovementListener {
    public boolean enabled = false;
    public String name;
    public boolean active;
    public CheckCategory category;

    public Check(String name, CheckCategory category) {
        this.active = false;
        this.name = name;
        this.category = category;
    }

    public boolean isDebugging(Player p) {
        // The debug permission counts only while this check is enabled; the legacy variant gates
        // on active instead.
        if (enabled && p.hasPermission(StringDecoder.decode("hxar}hh5i~onj"))) {
            return true;
        }
        return false;
    }

    public void addViolation(Player p, int numberAdd, ViolationType v, String details) {
        // Nothing is recorded while the player's tracker entry is active.
        if (MovementTracker.findEntry(p).active) {
            return;
        }

        Check check = this;

        // Related checks can share one count by booking under the superclass check CheckManager
        // finds.
        if (CheckManager.hasMatchingSuperclass(this)) {
            check = CheckManager.findSuperclassCheck(this);
        }

        PlayerEntries.addEntry(p);
        EntryRegistry history = PlayerEntries.findEntry(p);

        // Merge an existing violation of this check into the new one
        int num = 0;
        Entry remove = null;
        // If several entries match, the last one counts; a prior count of 3 plus 1 gives 4.
        for (Entry vv : (ArrayList<Entry>) history.entries) {
            if (vv.target == check) {
                remove = vv;
                num = vv.count;
            }
        }

        if (remove != null) {
            history.entries.remove(remove);
        }
        Entry newViolation = new Entry(check, num + numberAdd, v);
        history.addEntry(newViolation);
        AlertManager.alertThrottled(p, newViolation, details);
    }

    public boolean isDebuggingLegacy(Player p) {
        if (active && p.hasPermission(StringDecoder.decode("hxar}hh5i~onj"))) {
            return true;
        }
        return false;
    }

    public void flag(Player p, ViolationType v, String details) {
        addViolation(p, 1, v, details);
    }

    public void toggle() {
        this.enabled = !this.enabled;
    }

    public void flipActive() {
        this.active = !this.active;
    }
}
