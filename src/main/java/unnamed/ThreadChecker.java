/*
 * Throws when called off the main thread, by comparing the current thread with the main looper's
 * thread.
 */
package unnamed;

import android.os.Looper;

/** Checks that the caller runs on the main thread. */
public final class ThreadChecker {
    private ThreadChecker() {
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /**
     * The same check under a second name; both throw IllegalStateException.
     */
    public static void assertMainThread() {
        checkMainThread();
    }
}
