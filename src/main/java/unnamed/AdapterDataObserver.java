/*
 * A DataSetObserver subclass that adds two range callbacks with empty default bodies, so
 * subclasses override only the notices they need.
 */
package unnamed;

import android.database.DataSetObserver;

/**
 * An observer of a list adapter ({@link kg}) that is also told where items were inserted and
 * removed, before the plain change notice that every observer gets.
 */
public abstract class AdapterDataObserver extends DataSetObserver {
    public void onItemRangeInserted(int positionStart, int itemCount) {
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
    }
}
