/*
 * Registered on the adapter, it asks for the key's position after every data change. The first
 * time the key is found, it unregisters itself and scrolls, so later changes do not move the list.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;

/**
 * Waits for the preference of a key to appear in the list's adapter, then scrolls the list to it
 * and stops watching.
 */
public final class ScrollToKeyObserver extends DataSetObserver {
    private final kg adapter;
    private final RecyclerView list;
    private final String key;

    public ScrollToKeyObserver(kg adapter, RecyclerView list, String key) {
        this.adapter = adapter;
        this.list = list;
        this.key = key;
    }

    @Override
    public void onChanged() {
        // The adapter must also implement PositionCallback, or this cast throws
        // ClassCastException; -1 means the key is not in the list yet.
        int position = ((PositionCallback) adapter).positionOfKey(key);
        if (position != -1) {
            adapter.unregisterDataSetObserver(this);
            list.scrollToPosition(position);
        }
    }
}
