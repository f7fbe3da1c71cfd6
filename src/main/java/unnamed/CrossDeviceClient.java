/*
 * Constructing a client stores the application context and runs ApiManager.init with the caller's
 * original context.
 */
package unnamed;

import android.content.Context;

/** The client of the cross-device service, through which this device answers another device. */
public final class CrossDeviceClient {
    public final Context context;

    public CrossDeviceClient(Context context) {
        this.context = context.getApplicationContext();
        ApiManager.init(context);
    }
}
