/*
 * Keeps static lists of checks and movement modules, shared by all callers, and looks them up by
 * name. The register methods fill the lists, and the lookups scan them in insertion order,
 * returning the first case-insensitive match or null. Lookups therefore find nothing until
 * registration has run, and registering twice adds duplicate entries that earlier copies shadow.
 */
package anticheat;

import java.util.ArrayList;

import anticheat.movement.Check;
import anticheat.movement.FlightCheck;
import anticheat.movement.FlyCheck;
import anticheat.movement.MovementCheck;
import anticheat.movement.MovementChecks;
import anticheat.movement.MovementRegistry;
import anticheat.movement.UtilityModule;
import anticheat.movement.VelocityCheck;
import checks.SpeedCheck;

public class CheckManager {
    public static ArrayList<Check> checks = new ArrayList<>();
    public static ArrayList<MovementRegistry> modules = new ArrayList<>();

    public static void registerChecks() {
        checks.add(new MovementCheck());
        checks.add(new SpeedCheck());
        checks.add(new FlyCheck());
        checks.add(new FlightCheck());
        checks.add(new VelocityCheck());
    }

    public static void registerModules() {
        modules.add(new MovementChecks());
        modules.add(new UtilityModule());
    }

    /**
     * True exactly when findSuperclassCheck returns a candidate, so it costs the same scan.
     */
    public static boolean hasMatchingSuperclass(Check check) {
        if (findSuperclassCheck(check) != null) {
            return true;
        }
        return false;
    }

    // Returns the registered check whose class has the same simple name as the given check's superclass.
    public static Check findSuperclassCheck(Check check) {
        for (Check candidate : checks) {
            String simpleName = candidate.getClass().getSimpleName();
            // Only simple names are compared, so a subclass of SpeedCheck matches the registered
            // SpeedCheck even if another package declares a class of that name.
            if (check.getClass().getSuperclass().getSimpleName().equalsIgnoreCase(simpleName)) {
                return candidate;
            }
        }
        return null;
    }

    public static MovementRegistry findModule(String name) {
        for (MovementRegistry module : modules) {
            // Calling with a null name throws here unless the list is empty.
            if (name.equalsIgnoreCase(module.name)) {
                return module;
            }
        }
        return null;
    }

    public static Check findCheckByName(String name) {
        for (Check match : checks) {
            // A null name argument matches nothing, but a check whose name is null throws.
            if (match.name.equalsIgnoreCase(name)) {
                return match;
            }
        }
        return null;
    }
}
