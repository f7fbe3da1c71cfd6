/*
 * Turns an action code into queued work: handleAction hands a TaskRunnable2, built from the worker
 * and the caller's ResultCompleter, to the worker's executor and returns a label naming the chosen
 * action.
 */
package unnamed;

import com.google.android.apps.betterbug.bugreports.BugReportStarterWorker;

public final class BugReportActionHandler implements ResultResolver {
    private final int actionType;
    public final BugReportStarterWorker worker;


    public BugReportActionHandler(BugReportStarterWorker worker, int actionType) {
        this.actionType = actionType;
        this.worker = worker;
    }

    @Override
    public final Object handleAction(ResultCompleter reportId) {
        // Any nonzero actionType takes the start path with code 16; only 0 takes the retrieve path
        // with code 17.
        if (this.actionType != 0) {
            final BugReportStarterWorker worker = this.worker;
            Runnable runnable = new TaskRunnable2(worker, reportId, 16);
            worker.executor.execute(runnable);
            return "ACTION_TYPE_START_BUG_REPORT";
        } else {
            BugReportStarterWorker worker = this.worker;
            Runnable runnable = new TaskRunnable2(worker, reportId, 17);
            worker.executor.execute(runnable);
            return "ACTION_TYPE_RETRIEVE_BUG_REPORT";
        }
    }
}
