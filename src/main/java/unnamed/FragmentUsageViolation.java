/*
 * Common parent for fragment-usage violations, passing its message straight through.
 */
package unnamed;

import android.app.Fragment;

public class FragmentUsageViolation extends FragmentViolation {
    public FragmentUsageViolation(Fragment fragment, String str) {
        super(fragment, str);
    }
}
