/*
 * Strict-mode violation for adding a fragment to a view group that is not a FragmentContainerView;
 * the message names both.
 */
package unnamed;

import android.app.Fragment;

import android.view.ViewGroup;

public final class FragmentNotContainerViolation extends FragmentViolation {
    public FragmentNotContainerViolation(Fragment fragment, ViewGroup viewGroup) {
        super(fragment, "Attempting to add fragment " + fragment + " to container " + viewGroup + " which is not a FragmentContainerView");
    }
}
