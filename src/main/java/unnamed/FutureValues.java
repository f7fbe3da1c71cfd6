/*
 * Turns a failed future into null after logging the cause with the label. get blocks until the
 * future is done, and interruption and cancellation still propagate.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Reads the values of finished futures. */
public final class FutureValues {
    private FutureValues() {}

    /** The future's value, or null (logged with the label) when it failed. */
    public static Object getOrNull(Future future, String label) throws InterruptedException {
        try {
            return future.get();
        } catch (ExecutionException e) {
            Log.w("FutureValues", "Failed to load " + label, e.getCause());
            return null;
        }
    }
}
