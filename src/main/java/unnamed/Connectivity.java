/*
 * Stores the context as given; no network query happens at construction.
 */
package unnamed;

import android.content.Context;

/** Tells about the network connection, from the app context. */
public final class Connectivity {
    public final Context context;

    public Connectivity(Context context) {
        this.context = context;
    }
}
