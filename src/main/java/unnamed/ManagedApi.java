/*
 * Declares the single callback for a failed connection, which is passed the ConnectionResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** A client API that {@link ApiManager} connects; told when its connection fails. */
public interface ManagedApi {
    void onConnectionFailed(ConnectionResult result);
}
