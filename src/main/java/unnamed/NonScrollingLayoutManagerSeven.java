/*
 * Linear layout manager that overrides only Y, making it always return false.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

public final class NonScrollingLayoutManagerSeven extends LinearLayoutManager {
    @Override
    public final boolean Y() {
        boolean result = false;
        return result;
    }
}
