/*
 * Adds an onNestedScroll overload whose consumed array carries back the part of the leftover
 * scroll the parent used.
 */
package unnamed;

import android.view.View;

/** A {@link NestedParentV2} that reports how much of the unconsumed scroll it took. */
public interface NestedParentV3 extends NestedParentV2 {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int type, int[] consumed);
}
