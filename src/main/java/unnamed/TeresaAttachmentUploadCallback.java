/*
 * Reports the upload events of one attachment, at index, for a report that holds count
 * attachments. Progress is scaled across the whole report and shown in one notification per
 * report. Success rewrites the stored report with this attachment's upload state set to 4. Failure
 * only logs and counts a metric.
 */
package unnamed;

import android.app.NotificationManager;

/**
 * Follows the upload of one attachment of a report: shows the report's upload progress, marks the
 * attachment uploaded (upload state 4) in the store once the server took it, and logs a failure,
 * which leaves the attachment not uploaded so that the upload of the report fails and is retried.
 */
public final class TeresaAttachmentUploadCallback {
    public static final geb logger =
            geb.k("com/google/android/apps/betterbug/upload/serverutil/TeresaAttachmentUploadCallback");
    private final UploadHelper uploadHelper;
    private final UploadNotifier uploadNotifier;
    private final NotificationManager notificationManager;
    private final MetricsLogger metricsLogger;
    private final String userInputId;
    private final IssueReport userInput;
    private final Attachment attachment;
    private final int index;
    private final int count;

    public TeresaAttachmentUploadCallback(UploadHelper uploadHelper, UploadNotifier uploadNotifier,
            NotificationManager notificationManager, MetricsLogger metricsLogger, String userInputId,
            IssueReport userInput, Attachment attachment, int index, int count) {
        this.uploadHelper = uploadHelper;
        this.uploadNotifier = uploadNotifier;
        this.notificationManager = notificationManager;
        this.metricsLogger = metricsLogger;
        this.userInputId = userInputId;
        this.userInput = userInput;
        this.attachment = attachment;
        this.index = index;
        this.count = count;
    }

    /** Shows the report's progress: the attachments before this one, plus this one's percentage. */
    void onProgress(float percent) {
        // Each earlier attachment counts as 100 percent. For example, index 1 of 4 at 50 gives
        // (100 + 50) / 4 = 37.5. A count of zero or less would divide by zero, so the raw percent
        // is shown instead.
        float overall = count <= 0 ? percent : (index * 100f + percent) / count;
        // The id is the hash of the report id, so every attachment of one report updates the same
        // notification.
        notificationManager.notify(userInputId.hashCode(),
                uploadNotifier.getProgressNotification(userInput, overall));
    }

    /** Marks the attachment at its index of the stored report as uploaded. */
    void onSuccess() {
        logger.d().i("com/google/android/apps/betterbug/upload/serverutil/TeresaAttachmentUploadCallback",
                "onSuccess", 0, "TeresaAttachmentUploadCallback.java")
                .q("Attachment %s uploaded.", attachment.fileName);
        // The report is reloaded from the store rather than taken from the userInput field, so the
        // write starts from the stored copy.
        hzp storedInput = uploadHelper.getUserInputBuilderById(userInputId);
        IssueReport stored = (IssueReport) storedInput.b;
        // An index past the end of the stored list leaves the store untouched.
        if (index >= stored.ccList.size()) {
            return;
        }
        Attachment storedAttachment = stored.ccList.get(index);
        // The upload state is set on a builder made from the stored attachment. The rebuilt
        // attachment is then put back at the same index.
        hzp attachmentBuilder = (hzp) storedAttachment.a(5, null);
        attachmentBuilder.r(storedAttachment);
        // o runs whenever the builder's instance reports I() as false, before any direct field
        // write. The report builder gets the same treatment below.
        if (!attachmentBuilder.b.I()) {
            attachmentBuilder.o();
        }
        ((Attachment) attachmentBuilder.b).uploadState = 4;
        if (!storedInput.b.I()) {
            storedInput.o();
        }
        IssueReport updated = (IssueReport) storedInput.b;
        // The list is made writable before set. Setting at index keeps the other attachments and
        // their order.
        updated.ensureCcListMutable();
        updated.ccList.set(index, (Attachment) attachmentBuilder.l());
        // The whole rebuilt report is written back, not only this attachment.
        uploadHelper.updateUserInputInDatabase((IssueReport) storedInput.l());
    }

    /** Logs the failure; the attachment stays not uploaded. */
    public void onFailure(Exception e) {
        // The exception is attached as the cause, so the log keeps its stack.
        logger.f().withCause(e).i("com/google/android/apps/betterbug/upload/serverutil/TeresaAttachmentUploadCallback",
                "onFailure", 0, "TeresaAttachmentUploadCallback.java")
                .q("Attachment %s failed to upload.", attachment.fileName);
        metricsLogger.logEvent(LogEventCode.FAILURE_DETAILS_SERVER_ERROR_UPLOAD_ATTACHMENT_UNSPECIFIED);
    }
}
