/*
 * Creates its client at construction, so making a delegate also runs ApiManager.init for the given
 * context.
 */
package unnamed;

import android.content.Context;

/** The cross-device connection that a {@link DtdiClient} opens: our client of the service. */
public final class ConnectionDelegate {
    public final CrossDeviceClient client;

    public ConnectionDelegate(Context context) {
        this.client = new CrossDeviceClient(context);
    }
}
