/*
 * Declares the nested-scroll callbacks that a parent view gets from a scrolling child, each with
 * the scroll type added so touch and fling scrolls reach the same methods.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

/**
 * A parent of nested scrolling that also takes the kind of scroll (0 a touch, 1 a fling), so it
 * is called for both kinds.
 */
public interface NestedParentV2 extends ViewParent {
    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int type);

    /**
     * The parent writes what it takes of dx and dy into consumed[0] and consumed[1] before the
     * child scrolls the rest.
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
