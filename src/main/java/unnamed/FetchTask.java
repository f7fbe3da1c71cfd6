/*
 * Runnable that, by its kind, either attaches pending log files to the stored user inputs or
 * deletes the user input matched to a companion app's bug report. It then completes the given
 * store with null. The argument's type depends on the kind.
 */
package unnamed;

import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;

import java.util.Optional;

/**
 * Background work of DeeplinkHandlerService that reads the stored user inputs and completes the
 * store with null when done. Kind 5 attaches a log collector's files (uuid, attachment type) to
 * the matching pending issue; kind 6 deletes the user input that waits for the companion app's
 * bug report (uuid, connected device name).
 */
public final class FetchTask implements Runnable {
    private final DeeplinkHandlerService service;
    private final String uuid;
    private final Object argument;
    private final HeartBeatStore store;
    /**
     * 5 selects the log path; every other value, not just 6, takes the companion path.
     */
    private final int kind;

    public FetchTask(DeeplinkHandlerService service, String uuid, Object argument, HeartBeatStore store, int kind) {
        this.service = service;
        this.uuid = uuid;
        this.argument = argument;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The argument must be a PendingAttachmentType here; any other type throws
        // ClassCastException before the store is completed.
        if (kind == 5) {
            service.attachLogsToIssues(
                    BugHandlingUtil.getUserInputs(service.uploadScheduler.queryAllUserInput()),
                    uuid,
                    (PendingAttachmentType) argument);
        } else {
            // Here the argument is cast to a String and passed as the lookup's second input.
            Optional waiting = ServiceApi2.fetchCompanionBugReport(service, uuid, (String) argument);
            if (waiting.isPresent()) {
                // The input is deleted by the found report's title text; when the Optional is
                // empty, nothing is deleted.
                service.uploadScheduler.deleteUserInput(((IssueReport) waiting.get()).titleText);
            }
        }
        // Runs after either path, so waiters are released even when no input matched; an exception
        // above skips it.
        store.setResult(null);
    }
}
