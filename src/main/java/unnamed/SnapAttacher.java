/*
 * Lets subclasses pick the view to snap to; attachToRecyclerView scrolls the list so that view's
 * position shows.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a list to one of its items: attached to a list (as its fling listener, with its scroll
 * listener added), it brings the item that {@link #findSnapView} picks on screen.
 */
public abstract class SnapAttacher {
    public RecyclerView recyclerView;
    public final Object scrollListener = new Object();

    /** The item view to snap to, or null when the list shows none. */
    abstract View findSnapView();

    /** Brings the chosen item of the attached list on screen. */
    public final void attachToRecyclerView() {
        View target = findSnapView();
        // recyclerView is used only when a target is found, but it must be set before any call
        // that finds one. The position passed is the view's index among the list's current
        // children.
        if (target != null) {
            recyclerView.scrollToPosition(recyclerView.indexOfChild(target));
        }
    }
}
