package anticheat.movement;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public abstract class MovementCheck implements Listener {
    public boolean enabled = false;
    public String name;
    public boolean active;
    public MovementManager manager;

    public MovementCheck(String s, MovementManager manager) {
        this.active = false;
        this.name = s;
        this.manager = manager;
    }

    public boolean isBypassed(Player p) {
        // The permission bypass applies only while this check is enabled; the legacy variant gates
        // on active instead.
        if (enabled && p.hasPermission(StringCipher.decrypt("hxar}hh5i~onj"))) {
            return true;
        }
        return false;
    }

    public void check(Player p, int numberAdd, ViolationType v, String details) {
        // No violation is recorded or reported while the player's profile is flagged active.
        if (PlayerProfiles.getProfile(p).active) {
            return;
        }

        MovementCheck check = this;

        // Linked checks record under their owner, so they share one running count.
        if (CheckLinks.isTracked(this)) {
            check = CheckLinks.getOwner(this);
        }

        PlayerViolations.update(p);
        ViolationHistory history = PlayerViolations.get(p);

        // Merge an existing violation of this check into the new one
        int num = 0;
        Violation remove = null;
        for (Violation vv : (ArrayList<Violation>) history.violations) {
            if (vv.owner == check) {
                remove = vv;
                num = vv.count;
            }
        }

        if (remove != null) {
            history.violations.remove(remove);
        }
        // The old entry is replaced by one holding the sum, e.g. a stored count of 3 plus
        // numberAdd 2 gives 5.
        Violation newViolation = new Violation(check, num + numberAdd, v);
        history.add(newViolation);
        ViolationReporter.report(p, newViolation, details);
    }

    public boolean isBypassedLegacy(Player p) {
        if (active && p.hasPermission(StringCipher.decrypt("hxar}hh5i~onj"))) {
            return true;
        }
        return false;
    }

    public void checkLegacy(Player p, ViolationType v, String details) {
        // Legacy callers always add exactly one.
        check(p, 1, v, details);
    }

    public void toggle() {
        this.enabled = !this.enabled;
    }

    public void flipActive() {
        this.active = !this.active;
    }
}
