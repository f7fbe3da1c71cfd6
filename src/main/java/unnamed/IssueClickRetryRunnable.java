/*
 * Deferred call back into BugIntentDialogActivity's screenshot-readiness check for an issue click.
 * It captures every argument when it is built and replays them when it runs, so the retry sees
 * exactly the original click's data.
 */
package unnamed;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

/**
 * One more check, posted after an interval, of whether the bug report shortcut's screenshot is
 * ready for an issue click. It carries the click's arguments unchanged and asks the activity to
 * report the processing time this round.
 */
public final class IssueClickRetryRunnable implements Runnable {
    private final BugIntentDialogActivity activity;
    private final long startTime;
    private final IssueReport userInput;
    private final ResultSource copyResult;
    private final boolean exceedsAttachmentLimit;
    private final FeedbackDetails dropBoxEntry;
    private final DeviceStateMessage detectedIssue;

    public IssueClickRetryRunnable(
            BugIntentDialogActivity activity,
            long startTime,
            IssueReport userInput,
            ResultSource copyResult,
            boolean exceedsAttachmentLimit,
            FeedbackDetails dropBoxEntry,
            DeviceStateMessage detectedIssue) {
        this.activity = activity;
        this.startTime = startTime;
        this.userInput = userInput;
        this.copyResult = copyResult;
        this.exceedsAttachmentLimit = exceedsAttachmentLimit;
        this.dropBoxEntry = dropBoxEntry;
        this.detectedIssue = detectedIssue;
    }

    @Override
    public final void run() {
        // Only the second argument is fixed at true; the start time is the one captured when this
        // was built, so every retry sees the same start.
        activity.waitForBugReportShortcutScreenshotReadyForClickIssue(
                startTime, true, userInput, copyResult, exceedsAttachmentLimit, dropBoxEntry, detectedIssue);
    }
}
