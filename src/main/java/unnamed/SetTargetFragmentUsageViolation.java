/*
 * Violation for setting a target fragment with request code 0; FeatureFlags.buildMessage builds
 * the message from both fragments.
 */
package unnamed;

import android.app.Fragment;

public final class SetTargetFragmentUsageViolation extends FragmentUsageViolation {
    public SetTargetFragmentUsageViolation(Fragment fragment, Fragment fragment2) {
        super(fragment, FeatureFlags.buildMessage(fragment, fragment2, "Attempting to set target fragment ", " with request code 0 for fragment "));
    }
}
