/*
 * Finishes one issue report once its bug report has completed: the report passed to accept is
 * copied into a builder, stripped of entries tied to the reference string, given a footer and the
 * callback attachment, and then routed by its status. A BUGREPORT_PENDING report goes through the
 * helper's upload queue, either uploaded at once or queued with a one-shot upload scheduled.
 * DRAFT, CAPTURING, RECORDING and FAILED reports are written back to the user input database, and
 * any other status throws. Every service used here comes from the BugreportHandlingHelper given to
 * the constructor.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.stream.Stream;

// Listener for bugreport finished.
public final class BugreportFinishedConsumer implements Consumer {
    /**
     * Supplies the logger, upload state, upload queue, metrics and database used after the report
     * is rebuilt.
     */
    public final BugreportHandlingHelper helper;

    /**
     * Written, after nullToEmpty, into the rebuilt report's footerText.
     */
    public final String referenceId;

    /**
     * Compared against the timezone name, the reason list and the cc list to decide what is reset
     * or filtered.
     */
    public final String reference;

    /**
     * Added as an attachment to every rebuilt report, whatever its status.
     */
    public final Attachment callback;

    public BugreportFinishedConsumer(
            BugreportHandlingHelper bugreportHandlingHelper,
            String str,
            String str2,
            Attachment attachment) {
        this.helper = bugreportHandlingHelper;
        this.referenceId = str;
        this.reference = str2;
        this.callback = attachment;
    }

    @Override
    public final void accept(Object obj) {
        // The incoming object must be an IssueReport or this cast throws ClassCastException; later
        // reads of the original lists come from userInput, while all edits go to the builder.
        IssueReport userInput = (IssueReport) obj;

        // The builder comes from the report itself and is seeded with its fields by mergeFrom;
        // every direct write to builder.instance below is preceded by the same isMutable check and
        // copyOnWrite call, a pairing to keep when adding writes.
        ProtoBuilder builder = (ProtoBuilder) userInput.dispatchMethod(5, null);
        builder.mergeFrom(userInput);
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }

        String str = this.referenceId;
        String str2 = this.reference;
        ((IssueReport) builder.instance).footerText = Preconditions2.nullToEmpty(str);

        // A timezoneName equal to the reference is reset to the default instance's value instead
        // of being kept.
        if (userInput.timezoneName.equals(str2)) {
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            ((IssueReport) builder.instance).timezoneName = IssueReport.defaultInstance.timezoneName;
        }

        // The size check skips the contains scan for an empty list; when the reference is present,
        // the reason list is replaced wholesale by the elements that pass ReferenceFilter with
        // argument 0.
        if (userInput.reasonList.size() > 0 && userInput.reasonList.contains(str2)) {
            Stream reasonStream = userInput.reasonList.stream().filter(new ReferenceFilter(str2, 0));
            AnswerList filter = (AnswerList) reasonStream.collect(CollectorUtil.LIST_COLLECTOR);
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            ((IssueReport) builder.instance).reasonList = ProtoArrayList.EMPTY;
            builder.addAllReasons(filter);
        }
        // The cc list is cleared on every call; because the stream reads userInput.ccList rather
        // than the builder, clearing first does not empty the source, and only entries passing
        // ReferenceFilter with argument 2 are added back.
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).ccList = ProtoArrayList.EMPTY;
        Stream ccStream = userInput.ccList.stream().filter(new ReferenceFilter(str2, 2));
        builder.addAllAttachments((Iterable) ccStream.collect(CollectorUtil.LIST_COLLECTOR));

        // The callback attachment is added before the status is examined, so it is present on the
        // upload, queue and database paths alike.
        builder.addAttachment(this.callback);

        // Nothing above writes the status, so this is the original report's status; an unknown
        // number maps to UNRECOGNIZED.
        IssueStatus status = IssueStatus.forNumber(((IssueReport) builder.instance).status);
        if (status == null) {
            status = IssueStatus.UNRECOGNIZED;
        }

        if (status.equals(IssueStatus.BUGREPORT_PENDING)) {
            BugreportHandlingHelper bugreportHandlingHelper = this.helper;
            // An empty associations list is only logged and counted as a metric; the upload or
            // queueing still goes ahead.
            if (userInput.associations.isEmpty()) {
                ((LogBuilder) ((LogBuilder) BugreportHandlingHelper.logger.atWarning())
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnFinished", 174, "BugreportHandlingHelper.java"))
                        .log("Got empty associations for pending userinputs.");
                bugreportHandlingHelper.eventLogger.log(LogEventCode.BUGREPORT_DEBUG_EMPTY_ASSOCIATION);
            }

            // Uploads at once only when the network is connected and the user's Wi-Fi-only and
            // charging-only settings allow it; otherwise the report is queued and a one-shot
            // upload is scheduled.
            if (bugreportHandlingHelper.uploadState.isConnected()
                    && !bugreportHandlingHelper.uploadState.isUploadOnlyOverUnmeteredWifiNetworkUnableToMeet()
                    && !bugreportHandlingHelper.isBusy.isUploadOnlyWhileChargingUnableToMeet()) {
                ((LogBuilder) ((LogBuilder) BugreportHandlingHelper.logger.atInfo())
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnFinished", 187, "BugreportHandlingHelper.java"))
                        .log("Upload user input for BUGREPORT_PENDING user input.");
                bugreportHandlingHelper.uploadQueue.uploadBug((IssueReport) builder.build());
            } else {
                ((LogBuilder) ((LogBuilder) BugreportHandlingHelper.logger.atInfo())
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnFinished", 183, "BugreportHandlingHelper.java"))
                        .log("Add user input to queue for BUGREPORT_PENDING user input.");
                bugreportHandlingHelper.uploadQueue.addBugToQueue((IssueReport) builder.build());
                ServiceApi2.scheduleOneShotUpload(bugreportHandlingHelper.context);
            }
        } else {
            // Each of DRAFT, CAPTURING, RECORDING and FAILED falls through to the database update;
            // a status matching none of them reaches the throw, whose message carries the status
            // number, with UNRECOGNIZED used for an unknown one.
            status = IssueStatus.forNumber(((IssueReport) builder.instance).status);
            if (status == null) {
                status = IssueStatus.UNRECOGNIZED;
            }
            if (!status.equals(IssueStatus.DRAFT)) {
                status = IssueStatus.forNumber(((IssueReport) builder.instance).status);
                if (status == null) {
                    status = IssueStatus.UNRECOGNIZED;
                }
                if (!status.equals(IssueStatus.CAPTURING)) {
                    status = IssueStatus.forNumber(((IssueReport) builder.instance).status);
                    if (status == null) {
                        status = IssueStatus.UNRECOGNIZED;
                    }
                    if (!status.equals(IssueStatus.RECORDING)) {
                        status = IssueStatus.forNumber(((IssueReport) builder.instance).status);
                        if (status == null) {
                            status = IssueStatus.UNRECOGNIZED;
                        }
                        if (!status.equals(IssueStatus.FAILED)) {
                            IssueStatus unexpected = IssueStatus.forNumber(((IssueReport) builder.instance).status);
                            throw new IllegalStateException(
                                    "Status shouldn't exist in this flow, status code: "
                                            + (unexpected == null ? IssueStatus.UNRECOGNIZED : unexpected).getNumber());
                        }
                    }
                }
            }
            BugreportHandlingHelper bugreportHandlingHelper2 = this.helper;
            ((LogBuilder) ((LogBuilder) BugreportHandlingHelper.logger.atInfo())
                    .withLogSite("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnFinished", 194, "BugreportHandlingHelper.java"))
                    .log("Update the userInput in database.");
            // Non-pending reports are persisted through the helper's database and executor instead
            // of being uploaded.
            UserInputUtil.updateUserInput(bugreportHandlingHelper2.userInputDb, bugreportHandlingHelper2.executor, (IssueReport) builder.build());
        }
    }

    /**
     * Defers to the default Consumer.andThen, so the given consumer runs after accept.
     */
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
