/*
 * Unchecked exception base for strict-mode violations that keeps the offending fragment.
 */
package unnamed;

import android.app.Fragment;

public class FragmentViolation extends RuntimeException {
    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String str) {
        super(str);
        this.fragment = fragment;
    }
}
