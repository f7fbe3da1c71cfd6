package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.apps.betterbug.bugreports.BugReportCancellationWorker;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

/**
 * Told of an attachment whose tile the user removed. Kind 0 takes it off the issue type picker's
 * registry and saves. Any other kind runs the details path, which may also cancel a pending bug
 * report.
 */
public final class AttachmentActionHandler implements AttachmentCallback {
    final IssueReportFormActivity activity;
    private final int kind;

    public AttachmentActionHandler(IssueReportFormActivity issueReportFormActivity, int kind) {
        this.kind = kind;
        this.activity = issueReportFormActivity;
    }

    @Override
    public final void onAttachmentReady(Attachment attachment) {
        if (this.kind != 0) {
            // For a cancellable attachment, the metric is logged only when exactly one bug report
            // is tracked. Otherwise a snackbar is shown. Cancellation happens in both branches.
            if (attachment.cancellable) {
                IssueReportFormActivity issueReportFormActivity = this.activity;
                if (issueReportFormActivity.bugreportRetriever.getPendingUserInputIdList().size() == 1) {
                    issueReportFormActivity.metricsLogger.log(LogEventCode.BUGREPORT_CANCEL_FROM_DETAILS);
                } else {
                    FeatureToggle.makeSnackbar(issueReportFormActivity.findViewById(android.R.id.content), 2131953563, -1).show();
                }
                Context applicationContext = issueReportFormActivity.getApplicationContext();
                BugReportProgressManager bugReportProgressManager = issueReportFormActivity.bugreportRetriever;
                MetricsLogger metricsLogger = issueReportFormActivity.metricsLogger;
                IssueReport issueReport = (IssueReport) issueReportFormActivity.userInputBuilder.message;
                // This reads pendingBugreportReference before it is reset below. Swapping the two steps
                // would cancel using the default reference.
                BugReportCancellationWorker.removePendingBugReportReferenceAndCancel(applicationContext, bugReportProgressManager, metricsLogger, issueReport.timezoneName, issueReport.titleText);
                MessageBuilder messageBuilder = issueReportFormActivity.userInputBuilder;
                // The builder's message must be mutable before pendingBugreportReference is
                // overwritten.
                if (!messageBuilder.message.isMutable()) {
                    messageBuilder.ensureMutable();
                }
                ((IssueReport) messageBuilder.message).timezoneName = IssueReport.defaultInstance.timezoneName;
            }
            IssueReportFormActivity issueReportFormActivity2 = this.activity;
            // The steps run in order: remove the uri, apply readOnly, save, then rebuild the
            // category layout from a fresh build so it sees the updated input.
            issueReportFormActivity2.attachmentManager.removeAttachment(Uri.parse(attachment.uri));
            issueReportFormActivity2.editingDisabled(attachment.readOnly);
            issueReportFormActivity2.saveCurrentInputToDatabase();
            issueReportFormActivity2.dynamicCategoryLayout.updateBugReportReminder((IssueReport) issueReportFormActivity2.userInputBuilder.build());
            return;
        }
        IssueReportFormActivity issueReportFormActivity3 = this.activity;
        issueReportFormActivity3.issueTypePicker.removeAttachment(Uri.parse(attachment.uri));
        issueReportFormActivity3.saveCurrentInputToDatabase();
    }
}
