/*
 * Posts work to one main-thread Handler, created when the class loads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Queues the task to run on the main thread. */
    public static void post(Runnable task) {
        // The task is always queued, even when called from the main thread, so it runs after the
        // current message and not inline.
        MAIN.post(task);
    }
}
