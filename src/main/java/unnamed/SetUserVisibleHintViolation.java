/*
 * Violation for setting the user-visible hint; the message gives the new value and the fragment.
 */
package unnamed;

import android.app.Fragment;

public final class SetUserVisibleHintViolation extends FragmentViolation {
    public SetUserVisibleHintViolation(Fragment fragment, boolean z) {
        super(fragment, "Attempting to set user visible hint to " + z + " for fragment " + fragment);
    }
}
