package anticheat;

import java.util.ArrayList;

public class MovementChecks {
    public static ArrayList<Check> checks = new ArrayList<>();
    public static ArrayList<Module> modules = new ArrayList<>();

    public static void registerChecks() {
        // Order sets lookup priority, since every finder returns the first match; calling this
        // twice adds duplicates.
        checks.add(new BaseCheck());
        checks.add(new ParentCheck());
        checks.add(new RootCheck());
    }

    public static void registerModules() {
        modules.add(new CoreModule());
        modules.add(new UtilityModule());
        modules.add(new SupportModule());
    }

    public static boolean hasMatchingSuperclass(Check check) {
        if (findSuperclassCheck(check) != null) {
            return true;
        }
        return false;
    }

    // Returns the registered check whose class has the same simple name as the given check's superclass.
    public static Check findSuperclassCheck(Check check) {
        for (Check listed : checks) {
            Check candidate = listed;
            String simpleName = candidate.getClass().getSimpleName();
            // Only simple names are compared, ignoring case and package, so the first registered
            // check with a matching name wins. A check that directly extends Object is compared
            // against "Object".
            if (check.getClass().getSuperclass().getSimpleName().equalsIgnoreCase(simpleName)) {
                return candidate;
            }
        }
        return null;
    }

    public static Module findModule(String name) {
        for (Module module : modules) {
            // A null name throws here.
            if (name.equalsIgnoreCase(module.name)) {
                return module;
            }
        }
        return null;
    }

    public static Check findCheckByVelocity(String velocity) {
        for (Check match : checks) {
            // A null velocity argument matches nothing, but a check whose velocity is null throws.
            if (match.velocity.equalsIgnoreCase(velocity)) {
                return match;
            }
        }
        return null;
    }
}
