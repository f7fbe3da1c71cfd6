/*
 * Decides, for one kind of feedback log, whether the file-bug flow should stop and ask for that
 * log before moving on. enter checks a feature flag, whether the report's component id is in a
 * settings list, whether a fixed intent resolves to an activity for the current or target user,
 * and whether the report already carries the log. Returning this keeps the flow here; returning
 * anything else hands over the following state. next chains the three kinds in a fixed order,
 * PSI_LOGS then PHOTOS_LOGS then BUG_REPORT, and then moves to attachment validation. The user
 * input's message is cast to IssueReport throughout, so it must hold one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AddInfoState extends State {

    /**
     * Which log this instance asks about. It is fixed at construction and drives both enter and
     * next, so each log type gets its own instance.
     */
    public final FeedbackLogType info;

    /**
     * Single static logger shared by all instances; each call tags its own site before writing the
     * message.
     */
    public static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/filebugux/state/AddInfoState");

    public AddInfoState(FeedbackLogType info) {
        this.info = info;
    }

    @Override
    public State enter(StateContext context) {
        LogRecord atInfo = logger.atInfo()
                .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState", "enter$java_com_google_android_apps_betterbug_filebugux_state_state_external", 20, "AddInfoState.kt");
        atInfo.log("AddInfoState.enter info: %s", this.info);
        // Every case below ends in break, return this or a thrown exception, so no case falls into
        // the next one; a break means skip this log and go to next().
        switch (info) {
            case PSI_LOGS:
                // With the flag off nothing else is checked, not even the component list.
                if (!FeatureFlags.INSTANCE.get().isAddingPsiLogsEnabled()) {
                    LogRecord atInfo2 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddPsiLogs", 57, "AddInfoState.kt");
                    atInfo2.log("Skip requesting psi logs - feature is not enabled");
                    break;
                } else {
                    // The report's componentId is looked up as a string, so for example id 123
                    // matches only an entry "123".
                    List psiComponents = AutoDetectingSettingsAccess.INSTANCE.get().getVisibleSystemAppList().values;
                    hzp psiUserInput = context.userInput;
                    if (psiComponents.contains(String.valueOf(((IssueReport) psiUserInput.message).componentId))) {
                        FileBugUtil fileBugUtil = context.fileBugUtil;
                        LogRecord checkLog = logger.atInfo()
                                .atSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "couldHandleGetPsiLogsIntent", 606, "FileBugUtil.java");
                        checkLog.log("check couldHandleGetPsiLogsIntent");
                        Context fileBugContext = fileBugUtil.context;
                        PackageManager packageManager = fileBugContext.getPackageManager();
                        // The intent names both an action and an explicit package, so only that
                        // package's activities can answer the query.
                        Intent intent = new Intent()
                                .setAction("com.google.android.apps.internal.betterbug.ACTION_GET_PSI_LOGS")
                                .setPackage("com.google.android.apps.pixel.psi");
                        List<ResolveInfo> resolveInfos = new ArrayList<>();
                        // On a non-system user the query runs as the target user, but only with
                        // INTERACT_ACROSS_USERS granted (checkSelfPermission returns 0,
                        // PERMISSION_GRANTED). Without that permission the list stays empty and
                        // the step is skipped as unhandled.
                        if (!fileBugContext.getSystemService(android.os.UserManager.class).isSystemUser()) {
                            if (PermissionUtil.checkSelfPermission(fileBugContext, "android.permission.INTERACT_ACROSS_USERS") == 0) {
                                resolveInfos = packageManager.queryIntentActivitiesAsUser(intent, 0, BugReportIntents3.getTargetUserHandle(fileBugContext));
                            }
                        } else {
                            resolveInfos = packageManager.queryIntentActivities(intent, 0);
                        }
                        LogRecord resolveLog = logger.atInfo()
                                .atSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "couldHandleGetPsiLogsIntent", 620, "FileBugUtil.java");
                        resolveLog.log("resolve activities: %s", resolveInfos);
                        // An empty list means no activity can take the intent, and control drops
                        // to the "can not be handled" skip below.
                        if (!resolveInfos.isEmpty()) {

                            List unmodifiableList;
                            // The ccList entries are read as Attachments and scanned for one named
                            // exactly psi_logs.zip; the first match ends the scan.
                            unmodifiableList = Collections.unmodifiableList(((IssueReport) psiUserInput.message).ccList);

                            boolean hasPsiLogs = false;
                            Iterator it = unmodifiableList.iterator();
                            while (it.hasNext()) {
                                if (KotlinUtil.areEqual(((Attachment) it.next()).fileName, "psi_logs.zip")) {
                                    hasPsiLogs = true;
                                    break;
                                }
                            }
                            // An existing PSI log means skip; otherwise return this so the flow
                            // stays here to collect the logs.
                            if (hasPsiLogs) {
                                LogRecord atInfo3 = logger.atInfo()
                                        .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddPsiLogs", 69, "AddInfoState.kt");
                                atInfo3.log("Skip requesting psi logs - already contains psi logs");
                                break;
                            } else {
                                return this;
                            }
                        }
                        LogRecord atInfo4 = logger.atInfo()
                                .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddPsiLogs", 65, "AddInfoState.kt");
                        atInfo4.log("Skip requesting psi logs - intent can not be handled");
                        break;
                    } else {
                        LogRecord atInfo5 = logger.atInfo()
                                .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddPsiLogs", 61, "AddInfoState.kt");
                        atInfo5.log("Skip requesting psi logs - not in psi components");
                        break;
                    }
                }
            case PHOTOS_LOGS:
                if (!FeatureFlags.INSTANCE.get().isAddingPhotosLogsEnabled()) {
                    LogRecord atInfo6 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddPhotosLogs", 80, "AddInfoState.kt");
                    atInfo6.log("Skip requesting photo rotating logs - feature is not enabled");
                    break;
                }
                // Unlike the PSI case, membership is checked against the detected-issues tag list,
                // not the visible system app list.
                List photosComponents = AutoDetectingSettingsAccess.INSTANCE.get().getDetectedIssuesTagList().values;
                hzp photosUserInput = context.userInput;
                if (!photosComponents.contains(String.valueOf(((IssueReport) photosUserInput.message).componentId))) {
                    LogRecord atInfo7 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddPhotosLogs", 85, "AddInfoState.kt");
                    atInfo7.log("Skip requesting photo rotating logs - not in photo components");
                    break;
                } else {
                    FileBugUtil fileBugUtil2 = context.fileBugUtil;
                    LogRecord checkLog2 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "couldHandleGetPhotosLogsIntent", 587, "FileBugUtil.java");
                    checkLog2.log("check couldHandleGetPhotosLogsIntent");
                    Context fileBugContext2 = fileBugUtil2.context;
                    PackageManager packageManager2 = fileBugContext2.getPackageManager();
                    // Same resolution check as for PSI logs, with a different action and package;
                    // the same user and permission rules decide whether the list can be non-empty.
                    Intent intent2 = new Intent()
                            .setAction("com.google.android.apps.internal.betterbug.ACTION_GET_ATTACHMENT")
                            .setPackage("com.google.android.apps.photos");
                    List<ResolveInfo> resolveInfos2 = new ArrayList<>();
                    if (!fileBugContext2.getSystemService(android.os.UserManager.class).isSystemUser()) {
                        if (PermissionUtil.checkSelfPermission(fileBugContext2, "android.permission.INTERACT_ACROSS_USERS") == 0) {
                            resolveInfos2 = packageManager2.queryIntentActivitiesAsUser(intent2, 0, BugReportIntents3.getTargetUserHandle(fileBugContext2));
                        }
                    } else {
                        resolveInfos2 = packageManager2.queryIntentActivities(intent2, 0);
                    }
                    LogRecord resolveLog2 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "couldHandleGetPhotosLogsIntent", 601, "FileBugUtil.java");
                    resolveLog2.log("resolve activities: %s", resolveInfos2);
                    if (!resolveInfos2.isEmpty()) {

                        List unmodifiableList2;
                        unmodifiableList2 = Collections.unmodifiableList(((IssueReport) photosUserInput.message).ccList);

                        boolean hasPhotosLogs = false;
                        Iterator it2 = unmodifiableList2.iterator();
                        while (it2.hasNext()) {
                            // Here the existing-attachment marker is the exact file name
                            // all_photos_logs.zip.
                            if (KotlinUtil.areEqual(((Attachment) it2.next()).fileName, "all_photos_logs.zip")) {
                                hasPhotosLogs = true;
                                break;
                            }
                        }
                        if (hasPhotosLogs) {
                            LogRecord atInfo8 = logger.atInfo()
                                    .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddPhotosLogs", 93, "AddInfoState.kt");
                            atInfo8.log("Skip requesting photo rotating logs - already contains photo logs");
                            break;
                        } else {
                            // No photos logs are attached yet, so stay and request them.
                            return this;
                        }
                    }
                    LogRecord atInfo9 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddPhotosLogs", 89, "AddInfoState.kt");
                    atInfo9.log("Skip requesting photo rotating logs - intent can not be handled");
                    break;
                }
            case BUG_REPORT:
                // Looks at attachments already held in the registry, not at the report's ccList as
                // the other two cases do.
                Collection attachments = context.attachmentRegistry.getAttachments();
                Iterator attachmentIterator = attachments.iterator();
                while (attachmentIterator.hasNext()) {
                    // Names are lowercased with Locale.US before matching, so for example
                    // BugReport-2.ZIP becomes bugreport-2.zip and counts as an existing bug
                    // report.
                    String attachmentName = ((Attachment) attachmentIterator.next()).fileName.toLowerCase(Locale.US);
                    if (KotlinUtil.startsWith(attachmentName, "bugreport") && attachmentName.endsWith(".zip")) {
                        LogRecord atInfo13 = logger.atInfo()
                                .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddBugReport", 108, "AddInfoState.kt");
                        atInfo13.log("Skip requesting bug report - already contains bug report.");
                        // Returns next() directly instead of breaking, which reaches the same
                        // following state as the break path.
                        return next();
                    }
                }
                TestProgressManager testProgressManager = context.testProgressManager;
                // A running test collects its own bug report, so none is requested here.
                if (testProgressManager.hasRunningTest()) {
                    LogRecord atInfo10 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddBugReport", 112, "AddInfoState.kt");
                    atInfo10.log("Skip requesting bug report - will be collected by test.");
                    break;
                } else {
                    hzp info2 = context.userInput;
                    IssueReport issueReport = (IssueReport) info2.message;
                    IssueType issueType = IssueType.forNumber(issueReport.issueType);
                    // An issue type number that forNumber does not know is treated as
                    // UNRECOGNIZED, so it passes the next two checks and reaches the
                    // pending-attachment check.
                    if (issueType == null) {
                        issueType = IssueType.UNRECOGNIZED;
                    }
                    if (issueType == IssueType.ATTACH_EXISTING) {
                        LogRecord atInfo14 = logger.atInfo()
                                .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddBugReport", 116, "AddInfoState.kt");
                        atInfo14.log("Skip requesting bug report - attaching existing bug.");
                        break;
                    }
                    // Spelling reports are skipped only when the type is ANDROID_ISSUE, titleText
                    // is non-null and it contains "Spelling"; other types with the same title
                    // still get a bug report.
                    if (issueType == IssueType.ANDROID_ISSUE && issueReport.titleText != null
                            && KotlinUtil.contains(issueReport.titleText, "Spelling")) {
                        LogRecord atInfo11 = logger.atInfo()
                                .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddBugReport", 121, "AddInfoState.kt");
                        atInfo11.log("Skip requesting bug report - it's a spelling issue.");
                        break;
                    }
                    IssueReport currentReport = (IssueReport) info2.message;
                    // The report's lengthList is wrapped as a list of PendingAttachmentType. If no
                    // connected-device bug report is pending, stay and request a bug report;
                    // otherwise log the skip.
                    if (!new ProtoList(currentReport.lengthList, IssueReport.listFactory)
                            .contains(PendingAttachmentType.CONNECTED_DEVICE_BUG_REPORTS)) {
                        return this;
                    }
                    LogRecord atInfo12 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState$Companion", "shouldAddBugReport", 127, "AddInfoState.kt");
                    atInfo12.log("Skip requesting bug report - connected device BR is being captured.");
                }
                break;
            default:
                // Reached only for a FeedbackLogType value outside the three handled here.
                throw new UnknownCaseException();
        }
        // Every skip path ends here.
        return next();
    }

    @Override
    public State next() {
        State nextState;

        LogRecord atInfo = logger.atInfo()
                .atSite("com/google/android/apps/betterbug/filebugux/state/AddInfoState", "next", 32, "AddInfoState.kt");
        atInfo.log("AddInfoState.next info: %s", this.info);
        switch (info) {
            case PSI_LOGS:
                nextState = new AddInfoState(FeedbackLogType.PHOTOS_LOGS);
                break;
            case PHOTOS_LOGS:
                nextState = new AddInfoState(FeedbackLogType.BUG_REPORT);
                break;
            case BUG_REPORT:
                nextState = new ValidateState(ValidationStep.ATTACHMENT_READY);
                break;
            default:
                throw new UnknownCaseException();
        }
        return nextState;
    }
}
