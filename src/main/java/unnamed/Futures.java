/*
 * Routes work to the main looper through one shared Handler. set applies a value directly when
 * already on the main thread and posts it otherwise; post always queues.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Hands values and work to the main thread, where live values and observers are changed. */
public final class Futures {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Futures() {
    }

    /** Sets the live value at once on the main thread, and from elsewhere through the main thread. */
    public static void set(LiveState liveState, Object value) {
        // On the main thread the value is set before set returns. From any other thread it is set
        // later, so a read right after may still see the old value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveState.setValue(value);
        } else {
            MAIN.post(() -> liveState.setValue(value));
        }
    }

    /** The optional's value, or the fallback's when it is absent. */
    public static Object getWithFallback(Optional2 optional, Transform fallback) {
        // Null is the default, so any null from getOrDefault leads to fallback.apply(null).
        Object value = optional.getOrDefault(null);
        return value != null ? value : fallback.apply(null);
    }

    /** Runs the work later on the main thread. */
    public static void post(Runnable work) {
        MAIN.post(work);
    }
}
