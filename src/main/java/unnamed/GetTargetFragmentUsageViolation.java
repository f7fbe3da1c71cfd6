/*
 * Violation for reading a fragment's target; building the message calls fragment.toString(), so a
 * null fragment throws NullPointerException.
 */
package unnamed;

import android.app.Fragment;

import java.util.Objects;

public final class GetTargetFragmentUsageViolation extends FragmentUsageViolation {
    public GetTargetFragmentUsageViolation(Fragment fragment) {
        super(fragment, "Attempting to get target fragment from fragment ".concat(fragment.toString()));
        Objects.toString(fragment);
    }
}
