/*
 * Logs a discovery's result or its failure under the DtdiClient tag, labelled with the kind given
 * at construction.
 */
package unnamed;

import android.util.Log;

/** Logs how a device discovery ended. */
public final class DiscoveryCallback implements FutureCallback {
    private final int kind;

    public DiscoveryCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        // The value is joined into the message as a string, so a null value is logged as null.
        Log.i("DtdiClient", "Discovery " + kind + " finished: " + value);
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w("DtdiClient", "Discovery " + kind + " failed", t);
    }
}
