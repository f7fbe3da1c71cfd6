/*
 * Calls the service's wait-for-bug-report step once per run, with the context, issue report and
 * start time the task was built with. It keeps no state of its own between runs.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.betterbug.filebug.TestStarterService;

/**
 * The next check of {@link TestStarterService} for the bug report that the network test waits on,
 * posted a second after the last one.
 */
public final class WaitForReportTask implements Runnable {
    private final TestStarterService service;
    private final Context context;
    private final IssueReport issueReport;
    /**
     * The time the wait began. It is passed on unchanged at every run, not replaced by the time of
     * that run.
     */
    private final long startTimeMs;
    private final int kind;

    public WaitForReportTask(TestStarterService service, Context context, IssueReport issueReport,
            long startTimeMs, int kind) {
        this.service = service;
        this.context = context;
        this.issueReport = issueReport;
        this.startTimeMs = startTimeMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.waitForBugReportGeneratingToNotifyBugreportPending(context, issueReport, startTimeMs);
    }
}
