/*
 * Hands a tab's counts and session to a DispatchRunnable2 for the shared BugTracker.
 */
package unnamed;

import android.content.Context;

/** Logs a tab's usage counts for the bug tracker, with the session that they belong to. */
public final class UsageRecorder {

    /** Logs the counts (nothing when there are none yet) under the session's id. */
    public void c(Context context, UsageCounts counts, UsageSession session) {
        if (counts == null) {
            return;
        }
        // run() executes the dispatch on the calling thread; no thread is started here.
        new DispatchRunnable2(BugTracker.getInstance(context), session, counts, 10, (int[]) null).run();
    }
}
