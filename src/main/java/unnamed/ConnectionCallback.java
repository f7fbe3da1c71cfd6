/*
 * Receives one of two bind outcomes: the binder with its service info, or the failure.
 */
package unnamed;

import android.content.pm.ServiceInfo;
import android.os.IBinder;

/** Told how binding to a service ended. */
public interface ConnectionCallback {
    void onConnected(IBinder binder, ServiceInfo serviceInfo);

    void onError(Throwable t);
}
