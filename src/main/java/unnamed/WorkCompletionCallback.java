/*
 * Completion hook for a BugReportStarterWorker run: logs the worker's id and the milliseconds
 * elapsed since its startTimeMillis, then clears the worker's callback field.
 */
package unnamed;

import com.google.android.apps.betterbug.bugreports.BugReportStarterWorker;

/**
 * Runs once the future of a {@link BugReportStarterWorker} run is done: logs the end of the run
 * and drops the finished report's callback.
 */
public final class WorkCompletionCallback implements Runnable {
    private final BugReportStarterWorker worker;
    private final int kind;

    public WorkCompletionCallback(BugReportStarterWorker worker, int kind) {
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The log site is given explicitly, so the line is attributed to the worker's startWork
        // rather than to this class.
        BugReportStarterWorker.LOGGER.atInfo()
            .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker", "startWork", 178, "BugReportStarterWorker.java")
            .log("work %s done after %d ms", worker.getId(), System.currentTimeMillis() - worker.startTimeMillis);
        worker.callback = null;
    }
}
