/*
 * Stores the context privately; nothing in this class reads it.
 */
package unnamed;

import android.content.Context;

/** The store of the device's accounts that the flag commits are made for. */
public final class DataStore {
    private final Context context;

    public DataStore(Context context) {
        this.context = context;
    }
}
