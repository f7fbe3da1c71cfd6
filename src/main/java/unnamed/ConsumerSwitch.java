/*
 * A single Consumer whose accept runs one of twenty-one bodies, picked by the kind fixed at
 * construction. Kind 0 decides from an issue report's status whether its addition should be
 * uploaded, and may schedule a one-shot upload. Kinds 1 to 9 hand the value to a tile layout, a
 * set of issue ids, an IncidentManager, an upload service or a message builder's hotlist ids.
 * Kinds 10 to 19 append text to a StringBuilder. The default kind checks whether a companion app
 * bug report has timed out. andThen behaves the same for every kind.
 */
package unnamed;

import android.net.Uri;
import android.os.IncidentManager;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.betterbug.upload.UploadQueuedUserInputsService;

import java.util.HashSet;
import java.util.function.Consumer;

public final class ConsumerSwitch implements Consumer {
    // Selects which of the merged consumer bodies this instance runs.
    private final int kind;
    /**
     * Its real type depends on kind: the activity for 0 and 1, a HashSet for 2, an IncidentManager
     * for 3 and 4, the upload service for 5, a MessageBuilder for 6 to 9, a StringBuilder for 10
     * to 19, and a FileBugUtil for the default.
     */
    public final Object target;

    /**
     * Nothing here checks that kind, target and the later accepted values fit each other, so a
     * mismatch shows up only as a ClassCastException inside accept.
     */
    public ConsumerSwitch(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Object obj2 = this.target;
                IssueReport issueReport = (IssueReport) obj;
                // Resolved reports go straight to the skip log below. Otherwise the nested checks
                // also fall through to that log for IN_TRANSIT, BUGREPORT_PENDING, TEST_PENDING,
                // CAPTURING and RECORDING, so any other status, UNRECOGNIZED included, reaches the
                // upload path.
                if (!UserInputUtil.isResolved(issueReport)) {
                    int i = issueReport.status;
                    // A null from forNumber is mapped to UNRECOGNIZED, so the comparisons never
                    // see null; each later check repeats the same lookup on the same status number
                    // i and gets the same answer.
                    IssueStatus forNumber = IssueStatus.forNumber(i);
                    if (forNumber == null) {
                        forNumber = IssueStatus.UNRECOGNIZED;
                    }
                    if (forNumber != IssueStatus.IN_TRANSIT) {
                        IssueStatus forNumber2 = IssueStatus.forNumber(i);
                        if (forNumber2 == null) {
                            forNumber2 = IssueStatus.UNRECOGNIZED;
                        }
                        if (forNumber2 != IssueStatus.BUGREPORT_PENDING) {
                            IssueStatus forNumber3 = IssueStatus.forNumber(i);
                            if (forNumber3 == null) {
                                forNumber3 = IssueStatus.UNRECOGNIZED;
                            }
                            if (forNumber3 != IssueStatus.TEST_PENDING) {
                                IssueStatus forNumber4 = IssueStatus.forNumber(i);
                                if (forNumber4 == null) {
                                    forNumber4 = IssueStatus.UNRECOGNIZED;
                                }
                                if (forNumber4 != IssueStatus.CAPTURING) {
                                    IssueStatus forNumber5 = IssueStatus.forNumber(i);
                                    if (forNumber5 == null) {
                                        forNumber5 = IssueStatus.UNRECOGNIZED;
                                    }
                                    if (forNumber5 != IssueStatus.RECORDING) {
                                        ((LogBuilder) ((LogBuilder) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "uploadAdditionIfNeeded", 1069, "IssueReportFormActivity.java")).log("uploadAdditionIfNeeded, try to upload addition %s", issueReport.actualText);
                                        // The two metrics exclude each other: the companion-app
                                        // event wins when both conditions hold, and none is logged
                                        // when neither holds, yet the upload decision below runs
                                        // in every case.
                                        if (UserInputUtil.isSpecialEligible(issueReport) && !UserInputUtil.isSpecialReport(issueReport)) {
                                            ((IssueReportFormActivity) obj2).metricsLogger.log(LogEventCode.DETAIL_SEND_COMPANION_APP_ADDITION);
                                        } else if (UserInputUtil.isSubmittable(issueReport)) {
                                            ((IssueReportFormActivity) obj2).metricsLogger.log(LogEventCode.DETAIL_SEND_UUID_MATCHED_ADDITION);
                                        }
                                        IssueReportFormActivity issueReportFormActivity = (IssueReportFormActivity) obj2;
                                        // Only a queueable upload action schedules the one-shot
                                        // upload; any other action returns after logging alone.
                                        if (issueReportFormActivity.fileBugUtil.decideUploadAction(issueReport).queueable) {
                                            ((LogBuilder) ((LogBuilder) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "uploadAdditionIfNeeded", 1079, "IssueReportFormActivity.java")).log("Scheduling one shot from IssueReport for addition %s", issueReport.actualText);
                                            ServiceApi2.scheduleOneShotUpload(issueReportFormActivity.getApplicationContext());
                                            return;
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached for resolved reports and for the five in-progress statuses; it logs the
                // status, again mapped to UNRECOGNIZED when the lookup gives null, and uploads
                // nothing.
                LogBuilder logBuilder = (LogBuilder) IssueReportFormActivity.LOGGER.atInfo();
                IssueStatus skipStatus = IssueStatus.forNumber(issueReport.status);
                ((LogBuilder) logBuilder.withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "uploadAdditionIfNeeded", 1064, "IssueReportFormActivity.java")).log("uploadAdditionIfNeeded, skip because of the status(%s)", skipStatus == null ? IssueStatus.UNRECOGNIZED : skipStatus);
                return;
            // The accepted value must be a String; it is passed on as the tile to delete.
            case 1:
                ((IssueReportFormActivity) this.target).connectedDeviceLayout.onDeleteTile((String) obj);
                return;
            case 2:
                // A result of -1 is skipped; any other id is boxed and added, and the HashSet
                // keeps one copy when several reports share an id.
                long associatedIssueId = SyncIssuesTask.getAssociatedIssueId((IssueReport) obj);
                if (associatedIssueId != -1) {
                    ((HashSet) this.target).add(Long.valueOf(associatedIssueId));
                    return;
                }
                return;
            // Kinds 3 and 4 run the same deletion of the incident reports at the accepted Uri.
            case 3:
                ((IncidentManager) this.target).deleteIncidentReports((Uri) obj);
                return;
            case 4:
                ((IncidentManager) this.target).deleteIncidentReports((Uri) obj);
                return;
            // Each accepted report is passed straight to the service's upload helper, one report
            // per call.
            case 5:
                ((UploadQueuedUserInputsService) this.target).uploadHelper.uploadBug((IssueReport) obj);
                return;
            // Kind 6 adds the accepted Long itself as a hotlist id.
            case 6:
                ((MessageBuilder) this.target).addHotlistId(((Long) obj).longValue());
                return;
            // Kinds 7 to 9 only cast the accepted value, so the id they add comes from the current
            // config and not from the element; each accepted element calls addHotlistId with that
            // same id again.
            case 7:
                String str = (String) obj;
                LoggerFactory moduleLogger = UploadHelper.logger;
                ((MessageBuilder) this.target).addHotlistId(HotlistControl.INSTANCE.getConfig().getApcBugreportHotlistId());
                return;
            case 8:
                Attachment attachment = (Attachment) obj;
                LoggerFactory moduleLogger2 = UploadHelper.logger;
                ((MessageBuilder) this.target).addHotlistId(HotlistControl.INSTANCE.getConfig().getUserExperienceImpactHotlistId());
                return;
            case 9:
                Attachment attachment2 = (Attachment) obj;
                LoggerFactory moduleLogger3 = UploadHelper.logger;
                ((MessageBuilder) this.target).addHotlistId(HotlistControl.INSTANCE.getConfig().getUserRebootIssueHotlistId());
                return;
            // Kinds 10 to 15 append a section in plain form and 17 to 19 in markdown form, all to
            // the shared target buffer in the order the elements arrive.
            case 10:
                IssueBodyCreator.appendSectionPlain((StringBuilder) this.target, (TextSection) obj);
                return;
            case 11:
                IssueBodyCreator.appendSectionPlain((StringBuilder) this.target, (TextSection) obj);
                return;
            case 12:
                IssueBodyCreator.appendSectionPlain((StringBuilder) this.target, (TextSection) obj);
                return;
            case 13:
                IssueBodyCreator.appendSectionPlain((StringBuilder) this.target, (TextSection) obj);
                return;
            case 14:
                IssueBodyCreator.appendSectionPlain((StringBuilder) this.target, (TextSection) obj);
                return;
            case 15:
                IssueBodyCreator.appendSectionPlain((StringBuilder) this.target, (TextSection) obj);
                return;
            // Kind 16 appends a raw string; the two newlines leave an empty line before whatever
            // is appended next.
            case 16:
                ((StringBuilder) this.target).append((String) obj).append("\n\n");
                return;
            case 17:
                IssueBodyCreator.appendSectionMarkdown((StringBuilder) this.target, (TextSection) obj);
                return;
            case 18:
                IssueBodyCreator.appendSectionMarkdown((StringBuilder) this.target, (TextSection) obj);
                return;
            case 19:
                IssueBodyCreator.appendSectionMarkdown((StringBuilder) this.target, (TextSection) obj);
                return;
            // The default kind acts only on reports whose wait since their start time exceeds the
            // companion app check interval.
            default:
                IssueReport issueReport2 = (IssueReport) obj;
                long currentTimeMillis = System.currentTimeMillis();
                long timeoutMillis = CrossDeviceIssueFlags.getCompanionAppCheckIntervalMillis();
                // Example: seconds 1,700,000,000 becomes 1,700,000,000,000 ms; with now at
                // 1,700,000,900,000 ms, 900,000 ms have passed, which times out only if the
                // interval is below 900,000 ms.
                TimestampMessage timestamp = issueReport2.startTime;
                // A missing start time falls back to the default instance, so the subtraction
                // below never dereferences null.
                if (timestamp == null) {
                    timestamp = TimestampMessage.DEFAULT_INSTANCE;
                }
                // The start time is stored in seconds.
                if (currentTimeMillis - timestamp.seconds * 1000L > timeoutMillis) {
                    Object obj3 = this.target;
                    ((LogBuilder) ((LogBuilder) FileBugUtil.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "updateUserInputsStatusFromWaitingCompanionAppBugReportToTimeoutErrorIfNeededTask", 1066, "FileBugUtil.java")).log("The timeout of waiting for companion app bug report occurs, issue id: %s", issueReport2.buildName);
                    ((FileBugUtil) obj3).metrics.log(LogEventCode.CROSS_DEVICE_COMPANION_APP_BUGREPORT_TIMEOUT);
                    // The builder comes from dynamicMethod(5, null) and is filled by mergeFrom, so
                    // companionTimeout is set on the builder's message and the built copy, not
                    // written through issueReport2.
                    MessageBuilder builder = (MessageBuilder) issueReport2.dynamicMethod(5, null);
                    builder.mergeFrom(issueReport2);
                    // ensureMutable runs before companionTimeout is written, so the write is made
                    // on a mutable message; the built report then goes out in an intent started as
                    // a foreground service.
                    if (!builder.message.isMutable()) {
                        builder.ensureMutable();
                    }
                    ((IssueReport) builder.message).companionTimeout = true;
                    ((FileBugUtil) obj3).context.startForegroundService(BugReportIntents3.createBugProtoIntent((IssueReport) builder.build()));
                }
                return;
        }
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        // Every kind uses the interface default, which runs this consumer and then the given one
        // on the same value.
        switch (this.kind) {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            case 2:
                return Consumer.super.andThen(consumer);
            case 3:
                return Consumer.super.andThen(consumer);
            case 4:
                return Consumer.super.andThen(consumer);
            case 5:
                return Consumer.super.andThen(consumer);
            case 6:
                return Consumer.super.andThen(consumer);
            case 7:
                return Consumer.super.andThen(consumer);
            case 8:
                return Consumer.super.andThen(consumer);
            case 9:
                return Consumer.super.andThen(consumer);
            case 10:
                return Consumer.super.andThen(consumer);
            case 11:
                return Consumer.super.andThen(consumer);
            case 12:
                return Consumer.super.andThen(consumer);
            case 13:
                return Consumer.super.andThen(consumer);
            case 14:
                return Consumer.super.andThen(consumer);
            case 15:
                return Consumer.super.andThen(consumer);
            case 16:
                return Consumer.super.andThen(consumer);
            case 17:
                return Consumer.super.andThen(consumer);
            case 18:
                return Consumer.super.andThen(consumer);
            case 19:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
