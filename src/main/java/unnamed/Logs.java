/*
 * flush writes one fixed debug line under WorkProcessor's tag and keeps no buffer.
 */
package unnamed;

import android.util.Log;

/** The work processor's debug log point, written when a run starts, joins or ends. */
public final class Logs {
    private Logs() {}

    public static void flush() {
        Log.d(WorkProcessor.TAG, "work run changed");
    }
}
