/*
 * Runs when the user answers the delete confirmation dialog, and acts only on the positive button.
 * It cancels pending bug report work and network tests for the current report and for each report
 * in its tagsList. It then logs a delete event that depends on the report's status, marks the
 * report COMPLETED in the activity's builder and closes the task. All state it reads and changes
 * lives on the activity passed to the constructor.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.apps.betterbug.bugreports.BugReportCancellationWorker;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.Collections;

/**
 * Deletes the current report and its pending work when the delete confirmation is accepted.
 */
public final class DeleteDraftConfirmListener implements DialogInterface.OnClickListener {
    /**
     * This activity supplies the report builder, the loggers and the cancellation helpers that
     * onClick uses.
     */
    public final IssueReportFormActivity activity;

    public DeleteDraftConfirmListener(IssueReportFormActivity issueReportFormActivity) {
        this.activity = issueReportFormActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so the negative and neutral buttons leave the
        // report untouched.
        if (i == -1) {
            IssueReportFormActivity issueReportFormActivity = this.activity;
            (IssueReportFormActivity.LOGGER.atDebug()).withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleOnDeleteBugConfirmationDialogFragmentPositiveButtonClick", 5062, "IssueReportFormActivity.java").logValue("Delete the draft, isNonPostCompletedUuidMatchedOrigin = %b", UserInputUtil.isActiveUnresolved((IssueReport) issueReportFormActivity.userInputBuilder.build()));
            // An extra event is logged only when the built report passes isActiveUnresolved, the
            // same check the debug log above prints.
            if (UserInputUtil.isActiveUnresolved((IssueReport) issueReportFormActivity.userInputBuilder.build())) {
                issueReportFormActivity.eventLogger.logEvent(LogEventCode.DELETE_UUID_MATCHED_ORIGIN_DRAFT);
            }
            // A non-empty timezoneName marks pending bug report work. It and titleText are passed
            // to the cancellation helper, and an empty value skips the call.
            if (!((IssueReport) issueReportFormActivity.userInputBuilder.instance).timezoneName.isEmpty()) {
                BugReportCancellationWorker.removePendingBugReportReferenceAndCancel(issueReportFormActivity.getApplicationContext(), issueReportFormActivity.bugreportRetriever, issueReportFormActivity.eventLogger, ((IssueReport) issueReportFormActivity.userInputBuilder.instance).timezoneName, ((IssueReport) issueReportFormActivity.userInputBuilder.instance).titleText);
            }
            // A non-empty summaryText means a network test belongs to this report, so it is
            // cancelled after logging TEST_CANCEL.
            if (!((IssueReport) issueReportFormActivity.userInputBuilder.instance).summaryText.isEmpty()) {
                issueReportFormActivity.eventLogger.logEvent(LogEventCode.TEST_CANCEL);
                issueReportFormActivity.modemLogsRequester.cancelNetworkTest();
            }
            // Each nested report in tagsList gets the same two checks as the top-level report, so
            // each of them cancels its own pending work and test.
            if (((IssueReport) issueReportFormActivity.userInputBuilder.instance).tagsList.size() > 0) {
                for (IssueReport issueReport : Collections.unmodifiableList(((IssueReport) issueReportFormActivity.userInputBuilder.instance).tagsList)) {
                    if (!issueReport.timezoneName.isEmpty()) {
                        BugReportCancellationWorker.removePendingBugReportReferenceAndCancel(issueReportFormActivity.getApplicationContext(), issueReportFormActivity.bugreportRetriever, issueReportFormActivity.eventLogger, issueReport.timezoneName, issueReport.titleText);
                    }
                    if (!issueReport.summaryText.isEmpty()) {
                        issueReportFormActivity.eventLogger.logEvent(LogEventCode.TEST_CANCEL);
                        issueReportFormActivity.modemLogsRequester.cancelNetworkTest();
                    }
                }
            }
            // A status number that forNumber does not know is mapped to UNRECOGNIZED, so ordinal()
            // below never runs on null.
            IssueStatus status = IssueStatus.forNumber(((IssueReport) issueReportFormActivity.userInputBuilder.instance).status);
            if (status == null) {
                status = IssueStatus.UNRECOGNIZED;
            }
            // Ordinals 1, 2, 11, 14 and 15, and any ordinal without a case, log no delete event.
            // Every other listed ordinal logs one event.
            switch (status.ordinal()) {
                case 0:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_DRAFT);
                    break;
                case 1:
                case 2:
                case 11:
                case 14:
                case 15:
                    break;
                case 3:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_QUEUED_BUGREPORT);
                    break;
                case 4:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_PROCESSING_BUGREPORT);
                    break;
                case 5:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_PROCESSING_TEST);
                    break;
                case 6:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_FIXED);
                    break;
                case 7:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_CLOSED);
                    break;
                case 8:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_DUPLICATED);
                    break;
                case 9:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_QUEUED_SCOTTY);
                    break;
                case 10:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_PENDING_SCOTTY);
                    break;
                case 12:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_SCREEN_RECORDING_BUGREPORT);
                    break;
                case 13:
                    issueReportFormActivity.eventLogger.logEvent(LogEventCode.DETAIL_DELETE_SCREEN_CAPTURING_BUGREPORT);
                    break;
            }
            if (issueReportFormActivity.isQuickReporting()) {
                issueReportFormActivity.eventLogger.logEvent(LogEventCode.QUICK_REPORTING_DELETE);
            }
            // copyOnWrite runs first when the builder's instance is immutable, so that setting
            // status does not change a shared message.
            ProtoBuilder protoBuilder = issueReportFormActivity.userInputBuilder;
            IssueStatus issueStatus = IssueStatus.COMPLETED;
            if (!protoBuilder.instance.isMutable()) {
                protoBuilder.copyOnWrite();
            }
            ((IssueReport) protoBuilder.instance).status = issueStatus.getNumber();
            // This runs after status is set to COMPLETED, so that value is the builder's last
            // state when the activity finishes and its task is removed.
            issueReportFormActivity.finishAndRemoveTask();
        }
    }
}
