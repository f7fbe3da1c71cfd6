/*
 * Snap helper for horizontal lists that picks the visible child whose centre is closest to the
 * RecyclerView's centre.
 */
package unnamed;

import android.view.View;

/** Snaps a row of items to the one whose middle is nearest the list's middle. */
public final class kd extends SnapAttacher {

    @Override
    View findSnapView() {
        int middle = recyclerView.getWidth() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int index = 0; index < recyclerView.getChildCount(); index++) {
            View child = recyclerView.getChildAt(index);
            // A child's centre is its left edge plus half its width: with a list 1000 wide, a
            // child spanning 400 to 600 has distance 0.
            int distance = Math.abs(child.getLeft() + child.getWidth() / 2 - middle);
            // Strict < keeps the earlier child on a tie, and a list with no children gives null.
            if (distance < nearestDistance) {
                nearest = child;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
