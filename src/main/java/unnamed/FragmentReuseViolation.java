/*
 * A violation whose message names the fragment and the id it had before, passed with the fragment
 * to FragmentViolation.
 */
package unnamed;

import android.app.Fragment;

/** A fragment instance added again after it was removed, under the id it had before. */
public final class FragmentReuseViolation extends FragmentViolation {
    public FragmentReuseViolation(Fragment fragment, String previousFragmentId) {
        super(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId);
    }
}
