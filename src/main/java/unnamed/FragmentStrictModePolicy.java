/*
 * Holds a strict-mode policy as two final fields set by the constructor. DEFAULT uses an empty set
 * and an empty map, so no flag is set and no fragment class has allowed violations.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A fragment strict-mode policy: the {@link StrictModeViolationPolicy} flags in force, and per
 * fragment class name the violation classes that are allowed.
 */
public final class FragmentStrictModePolicy {
    /** The policy in force when no fragment sets one: detects nothing, allows nothing. */
    public static final FragmentStrictModePolicy DEFAULT =
            new FragmentStrictModePolicy(Collections.emptySet(), Collections.emptyMap());

    public final Set<StrictModeViolationPolicy> flags;
    public final Map<String, Set<Class<?>>> allowedViolations;

    /**
     * Stores the given set and map as they are, without copying, so later changes to those
     * collections show through this policy.
     */
    public FragmentStrictModePolicy(Set<StrictModeViolationPolicy> flags, Map<String, Set<Class<?>>> allowedViolations) {
        this.flags = flags;
        this.allowedViolations = allowedViolations;
    }
}
