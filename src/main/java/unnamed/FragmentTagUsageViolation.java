/*
 * Violation for adding a fragment through a <fragment> tag; FeatureFlags.buildMessage builds the
 * message from the container and the fragment.
 */
package unnamed;

import android.app.Fragment;

import android.view.ViewGroup;

public final class FragmentTagUsageViolation extends FragmentViolation {
    public FragmentTagUsageViolation(Fragment fragment, ViewGroup viewGroup) {
        super(fragment, FeatureFlags.buildMessage(viewGroup, fragment, "Attempting to use <fragment> tag to add fragment ", " to container "));
    }
}
