/*
 * Implements the SjtagHelperService connection listener callback and defines a DEFAULT_STATE
 * constant of 0.
 */
package unnamed;

import com.google.android.apps.betterbug.privilegeddebug.SjtagHelperService;

final class SjtagHelperConnectionListener
        implements SjtagHelperService.HelperServiceConnectionListener {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void afterServiceConnected() {
        throw null;
    }
}
