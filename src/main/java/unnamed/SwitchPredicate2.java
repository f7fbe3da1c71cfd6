/*
 * A VoidPredicate whose test result is chosen by kind. Kinds 0 and 3 are false, 1 and 2 read
 * feature flags, 4 and 6 are true, 5 holds on userdebug or eng builds, and any other kind is
 * false. The input matters only through the Void cast.
 */
package unnamed;

import android.os.Build;

import java.util.function.Predicate;

public final class SwitchPredicate2 implements VoidPredicate {
    // Selects which condition test() checks.
    private final int kind;

    public SwitchPredicate2(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind uses the interface's default composition, since the switch has only a default
     * branch.
     */
    @Override
    public final Predicate and(Predicate predicate) {
        switch (kind) {
            default: {
                return VoidPredicate.super.and(predicate);
            }
        }
    }

    @Override
    public final Predicate negate() {
        switch (kind) {
            default: {
                return VoidPredicate.super.negate();
            }
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (kind) {
            default: {
                return VoidPredicate.super.or(predicate);
            }
        }
    }

    @Override
    public final boolean test(Object object) {
        Void value = (Void) object;
        switch (kind) {
            case 0: {
                return false;
            }
            case 1: {
                boolean bl = FeatureFlags.INSTANCE.get().desktopConditionEnabled();
                return bl;
            }
            case 2: {
                boolean bl = FeatureFlags.INSTANCE.get().additionalConditionEnabled();
                return bl;
            }
            case 3: {
                return false;
            }
            case 4: {
                return true;
            }
            case 5: {
                return "userdebug".equals(Build.TYPE) || "eng".equals(Build.TYPE);
            }
            case 6: {
                // Runs the kind-4 check and drops its result; kind 6 then reports true.
                new SwitchPredicate2(4).test(value);
                return true;
            }
        }
        // Reached only for kinds outside 0 to 6.
        return false;
    }
}
