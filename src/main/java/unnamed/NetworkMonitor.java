/*
 * Holds the context given at construction and has no other state or behavior.
 */
package unnamed;

import android.content.Context;

/** Watches the network, from the app context. */
public final class NetworkMonitor {
    public final Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }
}
