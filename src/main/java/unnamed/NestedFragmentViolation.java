package unnamed;

import android.app.Fragment;

/**
 * Direct FragmentViolation subclass; containerId appears in the message as a raw int.
 */
public final class NestedFragmentViolation extends FragmentViolation {
    public NestedFragmentViolation(Fragment fragment, Fragment fragment2, int containerId) {
        super(fragment, "Attempting to nest fragment " + fragment + " within the view of parent fragment " + fragment2 + " via container with ID " + containerId + " without using parent's childFragmentManager");
    }
}
