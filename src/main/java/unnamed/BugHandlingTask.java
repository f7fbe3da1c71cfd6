/*
 * Runs one bug-handling request delivered as an Intent for BugHandlingService. run reads a type
 * code from the intent and dispatches to one branch. The branches save, delete, merge or look up
 * stored user inputs, record a finished or failed bugreport capture, or apply AI-analysis results.
 * Stored changes go through the service's shared databaseHelper together with its changeNotifier,
 * and the deletion branch also sends cancel broadcasts to other apps. The outcome reaches the
 * HeartBeatStore: setResult(null) when a branch ends normally, or setException for a caught
 * RuntimeException, including the NullPointerException from throw null when a required extra is
 * missing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.google.android.apps.betterbug.bugslist.BugHandlingService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * A Runnable whose three final fields are fixed at construction; run reads them but never
 * reassigns them, and reports its outcome only through callback, the service's stores and
 * broadcasts, never by a return value.
 */
public final class BugHandlingTask implements Runnable {

    /**
     * Source of the collaborators the branches use: databaseHelper, changeNotifier, the
     * cross-device and file-bug helpers, bugreportHandlingHelper, profileFeatures and the
     * application context.
     */
    public final BugHandlingService bugHandlingService;

    /**
     * The request; its type code and extras decide which branch runs and which keys are read.
     */
    public final Intent intent;

    /**
     * Completion sink: run calls setResult(null) after a branch ends normally and setException
     * when a RuntimeException escapes a branch.
     */
    public final HeartBeatStore callback;

    /**
     * Stores the three references as given, without checking them for null.
     */
    public BugHandlingTask(
            BugHandlingService bugHandlingService, Intent intent, HeartBeatStore callback) {
        this.bugHandlingService = bugHandlingService;
        this.intent = intent;
        this.callback = callback;
    }

    /**
     * Reports whether file resolves under dir after both paths are canonicalized, so '..' segments
     * and symbolic links are resolved before the comparison; the three bugreport file operations
     * below depend on it to stay inside the local files directory.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing separator stops a sibling that shares a prefix from matching: with base
            // /data/files, the path /data/files2/x fails because it does not start with
            // /data/files/. The directory itself also fails, since its canonical path lacks that
            // separator.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be canonicalized is treated as outside, so callers refuse to use
            // it.
            return false;
        }
    }

    @Override
    public final void run() {
        // Logging in run is informational only and never changes control flow; the withSource
        // arguments only label where each entry is attributed.
        AppLogger logger = BugHandlingService.logger;
        ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBugTask", 136, "BugHandlingService.java")).log("Start to handle bug");
        HeartBeatStore callback = this.callback;
        Intent intent = this.intent;
        // Any RuntimeException from any branch lands in the catch below, including the
        // NullPointerException raised by throw null and the IllegalArgumentException for an
        // unknown type. Checked IOExceptions are handled inside the helper and the rename step, so
        // none reach here.
        try {
            // The code selects one of eight cases, 1 through 8; any other value reaches default
            // and fails the task.
            int type = BugReportIntents3.getIntentType(intent);
            switch (type) {
                // Save one input: the whole IssueReport arrives serialized in KEY_BUG_PROTO and is
                // written as it arrives, with no merging against the stored copy.
                case 1: {
                    IssueReport issueReport = BugHandlingUtil.parseIssueReport(intent.getByteArrayExtra("KEY_BUG_PROTO"));
                    // A null parse result aborts the task here, before anything is logged or
                    // written.
                    if (issueReport == null) {
                        throw null;
                    }
                    // forNumber returns null for a status number it does not know; UNRECOGNIZED is
                    // substituted so status.name() in the log line cannot throw.
                    IssueStatus status = IssueStatus.forNumber(issueReport.status);
                    if (status == null) {
                        status = IssueStatus.UNRECOGNIZED;
                    }
                    ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 187, "BugHandlingService.java")).log("%s%d, %s, %s, %s, %s, %s, %s, %d", "Persisting user input to the database. Type: ", Integer.valueOf(type), issueReport.titleText, issueReport.actualText, status.name(), issueReport.stepsText, issueReport.bodyText, issueReport.ccList.stream().map(new SwitchFunction(6)).collect(CollectorUtil.TO_LIST), Integer.valueOf(issueReport.labelList.size()));
                    // updateUserInput receives both the database helper and the change notifier,
                    // the same pair used by every save and delete in this file.
                    UserInputUtil.updateUserInput(bugHandlingService.databaseHelper, bugHandlingService.changeNotifier, issueReport);
                    break;
                }
                // Delete inputs by id. Each stored report is read first because the cross-device
                // cleanup and the two cancel notifications need its fields; the row itself is
                // removed only at the end of the loop body.
                case 2: {
                    List<String> bugIdList = intent.getStringArrayListExtra("KEY_BUG_ID_LIST");
                    // A missing id list fails the whole task before any input is touched.
                    if (bugIdList == null) {
                        throw null;
                    }
                    // Holds one summary per input actually found, printed in a single log line
                    // after the loop.
                    ArrayList<String> deletedInputs = new ArrayList<>();
                    int size = bugIdList.size();
                    for (int i = 0; i < size; i++) {
                        String bugId = bugIdList.get(i);
                        IssueReport issueReport = BugHandlingUtil.getUserInput(bugHandlingService.databaseHelper.queryUserInput(bugId));
                        // An id with no stored input is skipped entirely: it is not summarized, no
                        // cancel is sent and deleteUserInput is not called for it.
                        if (issueReport == null) {
                            continue;
                        }
                        deletedInputs.add(String.format("(%s, %s: %s, %s, %s, %s)", issueReport.titleText, issueReport.actualText, issueReport.stepsText, issueReport.bodyText, issueReport.ccList.stream().map(new SwitchFunction(6)).collect(CollectorUtil.TO_LIST), String.valueOf(issueReport.labelList.size())));

                        // A deleted connected-device input is removed from its initiating device's input.
                        if (issueReport.crossDevice && (!issueReport.crossDeviceIssueUuid.isEmpty() && !issueReport.initiatingDevice)) {
                            // Finds the initiating device's input by scanning every stored input
                            // with an IssueReportFilters predicate built from the deleted report;
                            // only the first match is used, and with no match the initiating input
                            // is left as it is.
                            Optional initiatingInput = BugListUtil.toIssueReports(BugHandlingUtil.getUserInputs(bugHandlingService.databaseHelper.queryAllUserInput())).stream()
                                    .filter(new IssueReportFilters(issueReport, 10)).findFirst();
                            if (initiatingInput.isPresent()) {
                                // The match's titleText serves as its id; the merge branch
                                // likewise deletes by titleText.
                                String initiatingId = ((IssueReport) initiatingInput.get()).titleText;
                                // The initiating report is read again by that id instead of
                                // reusing the scanned copy.
                                IssueReport initiatingReport = BugHandlingUtil.getUserInput(bugHandlingService.databaseHelper.queryUserInput(initiatingId));
                                ArrayList<String> remainingDeviceNames = new ArrayList<>();
                                // DeviceNameCollectors walks the initiating report's historyList
                                // and fills remainingDeviceNames, which replaces that list when
                                // the report is rebuilt below.
                                initiatingReport.historyList.forEach(new DeviceNameCollectors(bugHandlingService, issueReport, remainingDeviceNames, 1));
                                ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "updateRelatedInitiatingDeviceCrossDeviceUserInputIfNeeded", 427, "BugHandlingService.java")).log("updateRelatedInitiatingDeviceCrossDeviceUserInputIfNeeded original connectedDeviceNamesList = %s, deleted connectedDeviceName = %s", initiatingReport.historyList, issueReport.connectedDeviceName);
                                IssueStatus initiatingStatus = IssueStatus.forNumber(initiatingReport.status);
                                if (initiatingStatus == null) {
                                    initiatingStatus = IssueStatus.UNRECOGNIZED;
                                }
                                ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "updateRelatedInitiatingDeviceCrossDeviceUserInputIfNeeded", 432, "BugHandlingService.java")).log("%s%d, %s, %s, %s, %s, %s, %s, %d", "Persisting user input to the database. Type: ", Integer.valueOf(1), initiatingReport.titleText, initiatingReport.actualText, initiatingStatus.name(), initiatingReport.stepsText, initiatingReport.bodyText, initiatingReport.ccList.stream().map(new SwitchFunction(6)).collect(CollectorUtil.TO_LIST), Integer.valueOf(initiatingReport.labelList.size()));
                                DatabaseHelper repository = bugHandlingService.databaseHelper;
                                ChangeNotifier dispatcher = bugHandlingService.changeNotifier;
                                // A builder from dynamicMethod is seeded with the initiating
                                // report through mergeFrom; copyOnWrite is called whenever the
                                // instance is not mutable, and the same check precedes every
                                // direct field assignment in this file.
                                ProtoBuilder builder = (ProtoBuilder) initiatingReport.dynamicMethod(5, null);
                                builder.mergeFrom(initiatingReport);
                                if (!builder.instance.isMutable()) {
                                    builder.copyOnWrite();
                                }
                                ((IssueReport) builder.instance).historyList = ProtoLists.EMPTY;
                                builder.addAllConnectedDeviceNames(remainingDeviceNames);
                                // The rebuilt initiating report is saved through the same call the
                                // save branch uses, so it is written and passed to the change
                                // notifier.
                                UserInputUtil.updateUserInput(repository, dispatcher, (IssueReport) builder.build());
                            }
                        }

                        // Asks the companion apps to stop collecting the connected devices' bug reports.
                        CrossDeviceIssueUtil crossDeviceIssueUtil = bugHandlingService.crossDeviceIssueUtil;
                        Context context = bugHandlingService.getApplicationContext();
                        ProfileFeatures userInfo = bugHandlingService.profileFeatures;
                        // With the feature flag off, the companion notification step is skipped
                        // silently, with no log line.
                        if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
                            // Only apps in this list can receive the cancel broadcast; an empty
                            // list ends the step with a log line.
                            List companionApps = crossDeviceIssueUtil.getValidCompanionAppInfos(context, userInfo);
                            if (companionApps.isEmpty()) {
                                ((LogStatement) ((LogStatement) CrossDeviceIssueUtil.logger.atInfo()).withSource("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "notifyCompanionAppToCancelGettingConnectedDeviceBugReportIfNeeded", 221, "CrossDeviceIssueUtil.java")).log("No companion app in allowlist");
                            } else if (issueReport != null && (issueReport.crossDevice && (!issueReport.crossDeviceIssueUuid.isEmpty() && (issueReport.hasConnectedDeviceBugreport && issueReport.historyList.size() != 0)))) {
                                // Reached only for a cross-device report with a non-empty uuid,
                                // hasConnectedDeviceBugreport set and at least one entry in
                                // historyList; otherwise the "Not notify" line is logged.
                                AppLogger crossDeviceLogger = CrossDeviceIssueUtil.logger;
                                ((LogStatement) ((LogStatement) crossDeviceLogger.atInfo()).withSource("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "notifyCompanionAppToCancelGettingConnectedDeviceBugReportIfNeeded", 234, "CrossDeviceIssueUtil.java")).log("Prepare to notify companion app to cancel getting the connected device's bug report");
                                // Each name in historyList is matched to a companion app on its
                                // own, and one broadcast goes out per name that maps to a package,
                                // so two names served by the same app produce two broadcasts.
                                for (String deviceName : (Iterable<String>) issueReport.historyList) {
                                    String packageName;
                                    if (!TextUtils.isEmpty(deviceName) && !companionApps.isEmpty()) {
                                        // The PredicateSwitch built from the device name picks the
                                        // first matching companion entry, and that entry's
                                        // companionApp field becomes the target package.
                                        Optional companionApp = companionApps.stream().filter(new PredicateSwitch(deviceName, 17)).findFirst();
                                        if (companionApp.isPresent()) {
                                            packageName = ((CompanionDevice) companionApp.get()).companionApp;
                                        } else {
                                            packageName = "";
                                        }
                                    } else {
                                        ((LogStatement) ((LogStatement) crossDeviceLogger.atInfo()).withSource("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "getCompaionAppPackageName", 265, "CrossDeviceIssueUtil.java")).log("No valid companion app info to get companion app packcage name");
                                        packageName = "";
                                    }
                                    // An empty package name, whether from an empty device name or
                                    // no matching app, skips the broadcast for that name;
                                    // setPackage limits the intent to the one matched app.
                                    if (!TextUtils.isEmpty(packageName)) {
                                        Intent cancelIntent = new Intent("com.google.android.apps.betterbug.intent.COMPANION_APP_CANCEL_GETTING_CONNECTED_DEVICE_BUG_REPORT");
                                        cancelIntent.setPackage(packageName);
                                        cancelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // Carries the report's cross-device uuid, the same value
                                        // later put into the log collector cancel intent.
                                        cancelIntent.putExtra("EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_UUID", issueReport.crossDeviceIssueUuid);
                                        // With cross-profile available, the broadcast is sent as
                                        // the user from getTargetUserHandle, and only if
                                        // INTERACT_ACROSS_USERS checks as 0, the platform's
                                        // granted value; without it nothing is sent and nothing is
                                        // logged. Otherwise a plain sendBroadcast is used.
                                        if (userInfo.isCrossProfileAvailable()) {
                                            if (PermissionUtil.checkSelfPermission(context, "android.permission.INTERACT_ACROSS_USERS") == 0) {
                                                context.sendBroadcastAsUser(cancelIntent, BugReportIntents3.getTargetUserHandle(context));
                                            }
                                        } else {
                                            context.sendBroadcast(cancelIntent);
                                        }
                                    }
                                }
                            } else {
                                ((LogStatement) ((LogStatement) CrossDeviceIssueUtil.logger.atInfo()).withSource("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "notifyCompanionAppToCancelGettingConnectedDeviceBugReportIfNeeded", 230, "CrossDeviceIssueUtil.java")).log("Not notify companion app");
                            }
                        }

                        // Asks the modem log collector to stop collecting files for this issue.
                        FileBugUtil bugReportUploader = bugHandlingService.fileBugUtil;
                        Context appContext = bugHandlingService.getApplicationContext();
                        ProfileFeatures appUserInfo = bugHandlingService.profileFeatures;
                        // The log collector cancel needs all four: a non-empty cross-device uuid,
                        // a deviceType whose code is 4, a non-empty lengthList, and
                        // MODEM_BACKUP_LOGS among its entries as read through ConvertedList. If
                        // any one is missing, only an info line is logged.
                        if (issueReport != null && !issueReport.crossDeviceIssueUuid.isEmpty()
                                && CodeUtil.toCode(issueReport.deviceType) == 4
                                && issueReport.lengthList.size() != 0
                                && new ConvertedList(issueReport.lengthList, IssueReport.listFactory).contains(PendingAttachmentType.MODEM_BACKUP_LOGS)) {
                            // A null intent from getModemLogCollectorIntent ends this step with a
                            // warning and no broadcast.
                            Intent collectorIntent = bugReportUploader.getModemLogCollectorIntent(appContext);
                            if (collectorIntent == null) {
                                ((LogStatement) ((LogStatement) FileBugUtil.LOGGER.atWarning()).withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "notifyLogCollectorToCancelGettingFilesIfNeeded", 720, "FileBugUtil.java")).log("No modem log collector found, not sending cancel broadcast");
                            } else {
                                // The collector intent is reused with the cancel action, the
                                // new-task flag and the uuid extra, then sent under the same
                                // cross-profile and permission rules as the companion broadcast.
                                collectorIntent.setAction("com.google.android.apps.betterbug.intent.LOG_COLLECTOR_CANCEL_GETTING_FILES");
                                collectorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                collectorIntent.putExtra("EXTRA_LOG_COLLECTOR_UUID", issueReport.crossDeviceIssueUuid);
                                ((LogStatement) ((LogStatement) FileBugUtil.LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "notifyLogCollectorToCancelGettingFilesIfNeeded", 726, "FileBugUtil.java")).log("Notify log collector to cancel getting files");
                                if (appUserInfo.isCrossProfileAvailable()) {
                                    if (PermissionUtil.checkSelfPermission(appContext, "android.permission.INTERACT_ACROSS_USERS") == 0) {
                                        appContext.sendBroadcastAsUser(collectorIntent, BugReportIntents3.getTargetUserHandle(appContext));
                                    }
                                } else {
                                    appContext.sendBroadcast(collectorIntent);
                                }
                            }
                        } else {
                            ((LogStatement) ((LogStatement) FileBugUtil.LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "notifyLogCollectorToCancelGettingFilesIfNeeded", 714, "FileBugUtil.java")).log("Not notify log collector to cancel getting files");
                        }
                        // Deletion runs last in the loop body so every step above still sees the
                        // stored row. An exception in any earlier step escapes the loop, leaving
                        // this id and all later ids undeleted.
                        UserInputUtil.deleteUserInput(bugHandlingService.databaseHelper, bugHandlingService.changeNotifier, bugId);
                    }
                    ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 180, "BugHandlingService.java")).log("%s%d, %s", "Persisting user input to the database. Type: ", type, deletedInputs);
                    break;
                }
                // Merge two inputs: both the source and the target arrive serialized, and either
                // one missing or unparsed fails the task before anything is written.
                case 3: {
                    IssueReport source = BugHandlingUtil.parseIssueReport(intent.getByteArrayExtra("KEY_MERGE_SOURCE_BUG_PROTO"));
                    if (source == null) {
                        throw null;
                    }
                    IssueReport target = BugHandlingUtil.parseIssueReport(intent.getByteArrayExtra("KEY_MERGE_TARGET_BUG_PROTO"));
                    if (target == null) {
                        throw null;
                    }
                    ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 210, "BugHandlingService.java")).log("Merging user inputs. Type: %d, source: %s, %s, %s, %s, %s, %d, target: %s, %s, %s, %s, %s, %d", Integer.valueOf(type), source.titleText, source.actualText, source.stepsText, source.bodyText, source.ccList.stream().map(new SwitchFunction(6)).collect(CollectorUtil.TO_LIST), source.labelList.size(), target.titleText, target.actualText, target.stepsText, target.bodyText, target.ccList.stream().map(new SwitchFunction(6)).collect(CollectorUtil.TO_LIST), target.labelList.size());
                    // The merged report is saved before the source is deleted by its titleText, so
                    // a failure in the delete leaves both the merged result and the source stored
                    // rather than losing data.
                    IssueReport userInput2 = BugReportIntents3.mergeUserInputs(source, target);
                    UserInputUtil.updateUserInput(bugHandlingService.databaseHelper, bugHandlingService.changeNotifier, userInput2);
                    UserInputUtil.deleteUserInput(bugHandlingService.databaseHelper, bugHandlingService.changeNotifier, source.titleText);
                    // The extra defaults to 0 when absent; any nonzero value starts the service
                    // from createBugreportWithFileIntent, keyed by the target's titleText and
                    // carrying the flag.
                    int bugReportWithFileFlag = intent.getIntExtra("KEY_BUG_REPORT_WITH_FILE_FLAG", 0);
                    if (bugReportWithFileFlag != 0) {
                        ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 240, "BugHandlingService.java")).log("Set BugreportWithFile, bugreportWithFileFlag = %d", bugReportWithFileFlag);
                        Intent intent2 = BugHandlingUtil.createBugreportWithFileIntent(target.titleText, bugReportWithFileFlag);
                        bugHandlingService.startService(intent2);
                    }
                    break;
                }
                // A bugreport capture finished: the named file is located in the local files
                // directory, optionally renamed, described in a BugreportFileInfo, announced in
                // one update, and then handed to BugreportFinishedHandler for each pending input.
                case 4: {
                    String userInputId = BugReportIntents3.getUserInputId(intent);
                    List<String> pendingUserInputIdList = BugReportIntents3.getPendingUserInputIdList(intent);
                    // A missing pending id list fails the task before any file work.
                    if (pendingUserInputIdList == null) {
                        throw null;
                    }
                    String bugReportName = BugReportIntents3.getBugReportReference(intent);
                    String crashReportFeedbackUrl = BugReportIntents3.getCrashReportFeedbackUrl(intent);
                    String newBugReportName = intent.getStringExtra("KEY_NEW_BUG_REPORT_NAME");
                    ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 260, "BugHandlingService.java")).log("userInputId: %s, pendingUserInputIdList: %s, bugReportName: %s, crashReportFeedbackUrl: %s, newBugReportName: %s]", userInputId, pendingUserInputIdList, bugReportName, crashReportFeedbackUrl, newBugReportName);
                    BugreportHandlingHelper bugreportHandlingHelper = bugHandlingService.bugreportHandlingHelper;
                    // Loads the stored inputs for the pending ids; this loaded list, not the raw
                    // ids, drives the update and the per-input handling below.
                    List userInputs = bugHandlingService.queryUserInputList(pendingUserInputIdList);
                    AppLogger helperLogger = BugreportHandlingHelper.logger;
                    ((LogStatement) ((LogStatement) helperLogger.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnFinished", 92, "BugreportHandlingHelper.java")).log("Handling %s, crash report: %s, newBugReportName: %s", bugReportName, crashReportFeedbackUrl, newBugReportName);
                    Context context = bugreportHandlingHelper.context;
                    // The SuW finished event is logged only when the stored KEY_SUW_BUGREPORT_NAME
                    // equals this bugreport's name; with no stored name the default "empty" is
                    // compared instead.
                    if (!PrefsUtil.getPreferences(context).getString("KEY_SUW_BUGREPORT_NAME", "empty").equals(bugReportName)) {
                        ((LogStatement) ((LogStatement) helperLogger.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "mayHandleSuWBugreportOnFinished", 384, "BugreportHandlingHelper.java")).log("Not a SuW bugreport.");
                    } else {
                        bugreportHandlingHelper.eventLogger.logEvent(LogEventCode.SUW_BUGREPORT_FINISHED);
                    }
                    // The file must resolve inside the local files directory and exist. A
                    // reference containing '..' that leaves the directory fails isInsideDir. On
                    // failure the branch breaks after a severe log, so no update or handler runs,
                    // yet the callback still gets setResult(null).
                    File bugreportFile = new File(BugReportFileUtil.getLocalFilesDir(context), bugReportName);
                    if (!isInsideDir(BugReportFileUtil.getLocalFilesDir(context), bugreportFile) || !bugreportFile.exists()) {
                        ((LogStatement) ((LogStatement) helperLogger.atSevere()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnFinished", 98, "BugreportHandlingHelper.java")).log("Bugreport %s does not exist at %s", bugReportName, bugreportFile.getAbsolutePath());
                        break;
                    }
                    // A rename is tried only for a non-empty new name, and the target must also
                    // resolve inside the files directory. Files.move with REPLACE_EXISTING
                    // overwrites any file that already has that name.
                    if (!TextUtils.isEmpty(newBugReportName)) {
                        File renamedFile = new File(BugReportFileUtil.getLocalFilesDir(context), newBugReportName);
                        try {
                            if (!isInsideDir(BugReportFileUtil.getLocalFilesDir(context), renamedFile)) {
                                throw new IOException("Target is outside of the files directory");
                            }
                            Path sourcePath = Path.of(bugreportFile.getAbsolutePath());
                            String targetPath = renamedFile.getAbsolutePath();
                            Files.move(sourcePath, Path.of(targetPath), StandardCopyOption.REPLACE_EXISTING);
                            // From here bugreportFile is the renamed file, so the name, uri, path
                            // and size recorded below describe the new name.
                            bugreportFile = renamedFile;
                        } catch (IOException e) {
                            // The bugreport keeps its original name.
                            ((LogStatement) ((LogStatement) ((LogStatement) BugreportHandlingHelper.logger.atWarning()).withCause(e)).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnFinished", 113, "BugreportHandlingHelper.java")).log("cannot move file from %s to %s, clear newBugReportName", bugreportFile.getAbsolutePath(), Path.of(BugReportFileUtil.getLocalFilesDir(bugreportHandlingHelper.context).getPath(), newBugReportName));
                            // With the name cleared, the update below carries no newBugReportName,
                            // and the file info describes the original file.
                            newBugReportName = null;
                        }
                    }
                    ((LogStatement) ((LogStatement) BugreportHandlingHelper.logger.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnFinished", 120, "BugreportHandlingHelper.java")).log("Bugreport %s has size of: %d", bugreportFile.getName(), bugreportFile.length());
                    BugReportFileUtil fileUtil = bugreportHandlingHelper.timestampParser;
                    // The uri comes from the final file name, and the mime type recorded below is
                    // derived from that uri.
                    Uri uri = fileUtil.getUriForFileName(bugreportFile.getName());
                    // Fields are set one by one on the builder's instance: uri, absolute path,
                    // content type, name and byte length, all taken from the possibly renamed
                    // file.
                    ProtoBuilder fileInfoBuilder = BugreportFileInfo.DEFAULT_INSTANCE.createBuilder();
                    String uriString = uri.toString();
                    if (!fileInfoBuilder.instance.isMutable()) {
                        fileInfoBuilder.copyOnWrite();
                    }
                    ((BugreportFileInfo) fileInfoBuilder.instance).uri = uriString;
                    String absolutePath = bugreportFile.getAbsolutePath();
                    if (!fileInfoBuilder.instance.isMutable()) {
                        fileInfoBuilder.copyOnWrite();
                    }
                    ((BugreportFileInfo) fileInfoBuilder.instance).path = absolutePath;
                    String contentType = fileUtil.getMimeType(uri);
                    if (!fileInfoBuilder.instance.isMutable()) {
                        fileInfoBuilder.copyOnWrite();
                    }
                    ((BugreportFileInfo) fileInfoBuilder.instance).contentType = contentType;
                    String name = bugreportFile.getName();
                    if (!fileInfoBuilder.instance.isMutable()) {
                        fileInfoBuilder.copyOnWrite();
                    }
                    ((BugreportFileInfo) fileInfoBuilder.instance).name = name;
                    // File.length returns 0 for a file that cannot be read, which would then be
                    // recorded as the size.
                    long length = bugreportFile.length();
                    if (!fileInfoBuilder.instance.isMutable()) {
                        fileInfoBuilder.copyOnWrite();
                    }
                    ((BugreportFileInfo) fileInfoBuilder.instance).size = length;
                    BugreportFileInfo fileInfo = (BugreportFileInfo) fileInfoBuilder.build();
                    // The ids of the loaded inputs, mapped by SwitchFunction(17); the error branch
                    // logs the same mapping as the ids found in the database.
                    List userInputIds = (List) userInputs.stream().map(new SwitchFunction(17)).collect(Collectors.toList());
                    BugreportUpdate update = new BugreportUpdate();
                    // The update keeps the original reference even after a rename, marks the
                    // capture finished, and adds newBugReportName only when a rename succeeded.
                    update.type = 1;
                    update.setUserInputIds(userInputIds);
                    update.bugReportReference = bugReportName;
                    update.setFinished(true);
                    if (!TextUtils.isEmpty(newBugReportName)) {
                        update.newBugReportName = newBugReportName;
                    }
                    // The change notifier gets this single update before any per-input handler
                    // runs.
                    bugreportHandlingHelper.executor.notifyChange(update.build());
                    // BugreportFinishedHandler runs once for each loaded input, sharing one
                    // fileInfo together with the crash report url and the original reference.
                    userInputs.forEach(new BugreportFinishedHandler(bugreportHandlingHelper, crashReportFeedbackUrl, bugReportName, fileInfo));
                    break;
                }
                // A bugreport capture failed: the reference is stored as invalid, an unfinished
                // update is sent, the partial file is deleted when it lies inside the files
                // directory, and each loaded input goes through BugreportErrorHandler.
                case 5: {
                    List<String> pendingUserInputIdList = BugReportIntents3.getPendingUserInputIdList(intent);
                    if (pendingUserInputIdList == null) {
                        throw null;
                    }
                    String bugReportReference = BugReportIntents3.getBugReportReference(intent);
                    // Defaults to -1 when absent; in this branch the code appears only in the log
                    // lines.
                    int bugReportErrorCode = intent.getIntExtra("KEY_BUG_REPORT_ERROR_CODE", -1);
                    String crashReportFeedbackUrl = BugReportIntents3.getCrashReportFeedbackUrl(intent);
                    ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 285, "BugHandlingService.java")).log("pendingUserInputIdList: %s, bugReportName: %s, bugReportErrorCode: %d, crashReportFeedbackUrl: %s]", pendingUserInputIdList, bugReportReference, Integer.valueOf(bugReportErrorCode), crashReportFeedbackUrl);
                    BugreportHandlingHelper bugreportHandlingHelper = bugHandlingService.bugreportHandlingHelper;
                    List userInputs = bugHandlingService.queryUserInputList(pendingUserInputIdList);
                    Context context = bugreportHandlingHelper.context;
                    // Overwrites any earlier stored invalid reference; apply writes asynchronously
                    // while the in-memory preferences change at once.
                    PrefsUtil.getPreferences(context).edit().putString("KEY_INVALID_PENDING_BUG_REPORT_REFERENCE", bugReportReference).apply();
                    // Unlike the finish branch, an unset SuW name compares as "" here.
                    if (!PrefsUtil.getPreferences(context).getString("KEY_SUW_BUGREPORT_NAME", "").equals(bugReportReference)) {
                        ((LogStatement) ((LogStatement) BugreportHandlingHelper.logger.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "mayHandleSuWBugreportOnError", 373, "BugreportHandlingHelper.java")).log("Not a SuW bugreport with consent timed out.");
                    } else {
                        bugreportHandlingHelper.eventLogger.logEvent(LogEventCode.SUW_BUGREPORT_ERROR_OCCURRED);
                    }
                    // Ids of the inputs actually found in the database, set against the requested
                    // ids below.
                    AnswerList copyOf = (AnswerList) userInputs.stream().map(new SwitchFunction(17)).collect(CollectorUtil.TO_LIST);
                    AppLogger logger3 = BugreportHandlingHelper.logger;
                    ((LogStatement) ((LogStatement) logger3.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 236, "BugreportHandlingHelper.java")).log("Handling error code %d, pendingUserInputIdListInDatabase: %s, pendingUserInputIdList: %s, bug report reference: %s", Integer.valueOf(bugReportErrorCode), copyOf, pendingUserInputIdList, bugReportReference);
                    ChangeNotifier force = bugreportHandlingHelper.executor;
                    BugreportUpdate update = new BugreportUpdate();
                    update.type = 1;
                    // Unlike the finish branch, the update lists every requested id, whether
                    // stored or not, and is marked unfinished.
                    update.setUserInputIds(pendingUserInputIdList);
                    update.bugReportReference = bugReportReference;
                    update.setFinished(false);
                    force.notifyChange(update.build());
                    // The clear event fires only when ids were requested but none is stored; for
                    // example, two requested ids with zero loaded inputs log it, while an empty
                    // request does not.
                    if (copyOf.isEmpty() && !pendingUserInputIdList.isEmpty()) {
                        bugreportHandlingHelper.eventLogger.logEvent(LogEventCode.CLEAR_INVALID_PENDING_BUGREPORT_REFERENCE);
                    }
                    if (!TextUtils.isEmpty(bugReportReference)) {
                        ((LogStatement) ((LogStatement) logger3.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 258, "BugreportHandlingHelper.java")).log("Clear bug report in local when error occurred.");
                        // Deleted only if it resolves inside the files directory and is a regular
                        // file; a directory, a missing file or a path leading outside only logs a
                        // warning.
                        File file = new File(BugReportFileUtil.getLocalFilesDir(context).getPath(), bugReportReference);
                        if (isInsideDir(BugReportFileUtil.getLocalFilesDir(context), file) && file.isFile() && file.exists()) {
                            if (file.delete()) {
                                ((LogStatement) ((LogStatement) logger3.atInfo()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 263, "BugreportHandlingHelper.java")).log("Bug report %s is deleted", file.getAbsolutePath());
                            } else {
                                ((LogStatement) ((LogStatement) logger3.atWarning()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 265, "BugreportHandlingHelper.java")).log("Bug report %s failed to delete", file.getAbsolutePath());
                            }
                        } else {
                            ((LogStatement) ((LogStatement) logger3.atWarning()).withSource("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper", "handleBugreportOnError", 269, "BugreportHandlingHelper.java")).log("Cannot find unfinished bug report: %s", file.getAbsolutePath());
                        }
                    }
                    // BugreportErrorHandler runs once per loaded input, after the update has been
                    // sent.
                    userInputs.forEach(new BugreportErrorHandler(bugreportHandlingHelper, bugReportReference, crashReportFeedbackUrl));
                    break;
                }
                // Look up one input and reply through the intent's ResultReceiver: code -1 with no
                // data when it is not found, or 0 with the serialized input under KEY_USER_INPUT.
                case 6: {
                    // The receiver is required; without it the send call throws a
                    // NullPointerException, which fails the task through the catch.
                    ResultReceiver receiver = (ResultReceiver) intent.getParcelableExtra("KEY_RESULT_RECEIVER");
                    String userInputId = BugReportIntents3.getUserInputId(intent);
                    ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 302, "BugHandlingService.java")).log("queryUserInputById: %s", userInputId);
                    CommandRequest command = BugHandlingUtil.getUserInput(bugHandlingService.databaseHelper.queryUserInput(userInputId));
                    if (command == null) {
                        ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 306, "BugHandlingService.java")).log("sending error for queryUserInputById (%s)", userInputId);
                        receiver.send(-1, null);
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("KEY_USER_INPUT", command.toByteArray());
                    ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 312, "BugHandlingService.java")).log("sending result for queryUserInputById (%s)", userInputId);
                    receiver.send(0, bundle);
                    break;
                }
                case 7: {
                    String userInputId2 = BugReportIntents3.getUserInputId(intent);
                    // Status number 0 in the extra, its default, maps to the unspecified status and
                    // is logged as illegal below; a negative number maps to 0, which hits the
                    // "throw null" below and fails the task.
                    int aiAnalysisStatus = CodeUtil.aiAnalysisStatusForNumber(intent.getIntExtra("KEY_TARGET_AI_ANALYSIS_STATUS_NUMBER", 0));
                    LogStatement statusStatement = (LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 323, "BugHandlingService.java");
                    String statusName = CodeUtil.aiAnalysisStatusName(aiAnalysisStatus);
                    // The check runs before the database is read, so nothing is looked up or
                    // written for a zero status.
                    if (aiAnalysisStatus == 0) {
                        throw null;
                    }
                    statusStatement.log("[AI_ANALYSIS_FAILURE_OR_SUGGESTION_NOT_FOUND] queryUserInputById: %s, AiAnalysisStatus: %s", userInputId2, statusName);
                    // A missing input only logs and breaks, so the task still reports success.
                    IssueReport issueReport2 = BugHandlingUtil.getUserInput(bugHandlingService.databaseHelper.queryUserInput(userInputId2));
                    if (issueReport2 == null) {
                        ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 330, "BugHandlingService.java")).log("null instance when queryUserInputById (%s)", userInputId2);
                        break;
                    } else if (aiAnalysisStatus == 4 || aiAnalysisStatus == 5 || aiAnalysisStatus == 7 || aiAnalysisStatus == 8) {
                        // Copies the stored report, sets aiAnalysisStatus to the stored form from
                        // aiAnalysisStatusNumber, and saves it before the upload is considered.
                        ProtoBuilder hzpVar = (ProtoBuilder) issueReport2.dynamicMethod(5, null);
                        hzpVar.mergeFrom(issueReport2);
                        if (!hzpVar.instance.isMutable()) {
                            hzpVar.copyOnWrite();
                        }
                        ((IssueReport) hzpVar.instance).aiAnalysisStatus = CodeUtil.aiAnalysisStatusNumber(aiAnalysisStatus);
                        IssueReport b2 = (IssueReport) hzpVar.build();
                        UserInputUtil.updateUserInput(bugHandlingService.databaseHelper, bugHandlingService.changeNotifier, b2);
                        // An upload is considered only when the saved report's status is
                        // AI_ANALYSIS_PENDING or HUMAN_REVIEW_PENDING; any other status, including
                        // an unrecognized number, breaks out here.
                        IssueStatus b3 = IssueStatus.forNumber(b2.status);
                        if (b3 == null) {
                            b3 = IssueStatus.UNRECOGNIZED;
                        }
                        if (!b3.equals(IssueStatus.AI_ANALYSIS_PENDING)) {
                            IssueStatus b4 = IssueStatus.forNumber(b2.status);
                            if (b4 == null) {
                                b4 = IssueStatus.UNRECOGNIZED;
                            }
                            if (!b4.equals(IssueStatus.HUMAN_REVIEW_PENDING)) {
                                break;
                            }
                        }
                        FileBugUtil bugReportUploader = bugHandlingService.fileBugUtil;
                        // decideUploadAction judges the updated report, and only a queueable
                        // action schedules a single one-shot upload; otherwise nothing is
                        // scheduled.
                        if (bugReportUploader.decideUploadAction(b2).queueable) {
                            ServiceApi2.scheduleOneShotUpload(bugHandlingService.getApplicationContext());
                        }
                    } else {
                        ((LogStatement) ((LogStatement) logger.atWarning().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 339, "BugHandlingService.java")).log("Illegal AiAnalysisStatus: %s", CodeUtil.aiAnalysisStatusName(aiAnalysisStatus));
                        break;
                    }
                    break;
                }
                // AI suggestions found: the duplicate issue list arrives as the eventList of a
                // serialized IssueReport, replaces the stored input's eventList, and sets the
                // status code 6. A report that is still AI_ANALYSIS_PENDING moves on to
                // HUMAN_REVIEW_PENDING.
                case 8: {
                    String userInputId3 = BugReportIntents3.getUserInputId(intent);
                    byte[] byteArrayExtra = intent.getByteArrayExtra("KEY_DUPLICATE_ISSUE_INFO_LIST");
                    IssueReport duplicateInfo = BugHandlingUtil.parseIssueReport(byteArrayExtra);
                    List eventList = duplicateInfo == null ? null : duplicateInfo.eventList;
                    ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 363, "BugHandlingService.java")).log("[AI_ANALYSIS_SUGGESTION_FOUND] queryUserInputById: %s, duplicateIssueInfoList size: %d", userInputId3, eventList.size());
                    IssueReport userInput = BugHandlingUtil.getUserInput(bugHandlingService.databaseHelper.queryUserInput(userInputId3));
                    // A missing input only logs and breaks, so nothing is written and the task
                    // still reports success.
                    if (userInput == null) {
                        ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBug", 370, "BugHandlingService.java")).log("null instance when queryUserInputById (%s)", userInputId3);
                        break;
                    } else {
                        ProtoBuilder hzpVar2 = (ProtoBuilder) userInput.dynamicMethod(5, null);
                        hzpVar2.mergeFrom(userInput);
                        if (!hzpVar2.instance.isMutable()) {
                            hzpVar2.copyOnWrite();
                        }
                        ((IssueReport) hzpVar2.instance).aiAnalysisStatus = CodeUtil.aiAnalysisStatusNumber(6);
                        if (!hzpVar2.instance.isMutable()) {
                            hzpVar2.copyOnWrite();
                        }
                        ((IssueReport) hzpVar2.instance).eventList = ProtoLists.EMPTY;
                        hzpVar2.addAllEventList(eventList);
                        IssueReport build = (IssueReport) hzpVar2.build();
                        IssueStatus status = IssueStatus.forNumber(build.status);
                        if (status == null) {
                            status = IssueStatus.UNRECOGNIZED;
                        }
                        // The status moves forward only from AI_ANALYSIS_PENDING, through a second
                        // builder over the already built report; any other status is kept.
                        if (status.equals(IssueStatus.AI_ANALYSIS_PENDING)) {
                            ProtoBuilder statusBuilder = (ProtoBuilder) build.dynamicMethod(5, null);
                            statusBuilder.mergeFrom(build);
                            IssueStatus humanReviewPending = IssueStatus.HUMAN_REVIEW_PENDING;
                            if (!statusBuilder.instance.isMutable()) {
                                statusBuilder.copyOnWrite();
                            }
                            ((IssueReport) statusBuilder.instance).status = humanReviewPending.getNumber();
                            build = (IssueReport) statusBuilder.build();
                        }
                        // One save covers both the suggestion and any status change; unlike the
                        // failure branch, no upload is scheduled here.
                        UserInputUtil.updateUserInput(bugHandlingService.databaseHelper, bugHandlingService.changeNotifier, build);
                        break;
                    }
                }
                default:
                    // IllegalArgumentException is a RuntimeException, so an unknown type ends in
                    // callback.setException, not in a crash of the thread.
                    throw new IllegalArgumentException(ErrorLogUtil.concat(type, "Unrecognized bug handling type: "));
            }
            ((LogStatement) ((LogStatement) logger.atInfo().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBugTask", 139, "BugHandlingService.java")).log("Finished handling bug");
            // Reached after every branch that breaks, including early breaks for a missing file or
            // a missing input, so those cases also count as success.
            callback.setResult(null);
        } catch (RuntimeException e) {
            ((LogStatement) ((LogStatement) logger.atWarning().with(LogTags.TAG, "BugHandlingService")).withSource("com/google/android/apps/betterbug/bugslist/BugHandlingService", "handleBugTask", 142, "BugHandlingService.java")).log("Failed to handle bug: %s", e.getMessage());
            // Only RuntimeException is caught; an Error thrown by a branch leaves run with neither
            // setResult nor setException called on the callback.
            callback.setException(e);
        }
    }
}
