/*
 * Pairs an item view with the list and adapter that currently show it; b works out the adapter
 * position by asking the list q, so q must be set for b to give a real position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the view of one list item and where it is shown: the list ({@link #q}) and the adapter
 * ({@link #r}) are set by the RecyclerView while the item is bound, and cleared when it is
 * released.
 */
public abstract class lc {
    /** The item's view. */
    public final View a;
    /** The list that shows the item, or null while it is not shown. */
    public RecyclerView q;
    /** The adapter that bound the item, or null while it is not shown. */
    public kg r;

    /**
     * A null view is refused here at construction with IllegalArgumentException.
     */
    public lc(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.a = itemView;
    }

    /** The item's position in its adapter, or -1 while it is not shown. */
    public final int b() {
        // With no list attached the answer is -1 without asking anything; otherwise the list's own
        // b works out where this holder sits.
        return q == null ? -1 : q.b(this);
    }
}
