/*
 * Every call writes the same fixed debug message under LogTags.TAG, carrying no details of the
 * change.
 */
package unnamed;

import android.util.Log;

/** Trace points of the work runtime's state changes, written to the log at debug level. */
public final class WorkTrace {
    private WorkTrace() {}

    public static void trace() {
        Log.d(LogTags.TAG, "work state change");
    }
}
