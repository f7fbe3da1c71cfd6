/*
 * A single-method callback, so a lambda can serve as the failure listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Told when a connection to a Play services API fails. */
public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionResult result);
}
