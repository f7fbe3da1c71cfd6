/*
 * Holds the one Handler that posted work runs on; the field is public and final, so it is fixed at
 * construction.
 */
package unnamed;

import android.os.Handler;

/** Runs posted work on one {@link Handler}. */
public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
