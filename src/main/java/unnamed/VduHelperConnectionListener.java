/*
 * Implements the VduHelperService connection listener callback and defines DEFAULT_STATE as 0.
 */
package unnamed;

import com.google.android.apps.betterbug.privilegeddebug.VduHelperService;

final class VduHelperConnectionListener
        implements VduHelperService.HelperServiceConnectionListener {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void afterServiceConnected() {
        throw null;
    }
}
