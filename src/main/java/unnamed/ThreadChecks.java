/*
 * Checks the thread by its looper rather than by thread identity.
 */
package unnamed;

import android.os.Looper;

/** Checks of the thread that code runs on. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Throws IllegalStateException unless called on the main (UI) thread. */
    public static void ensureMainThread() {
        // A thread with no looper has a null myLooper, which never equals the main looper, so it
        // throws too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
