/*
 * Builds bug reports from deeplink intents, picks each report's status, and sends it either to
 * upload or to a local queue. decideUploadAction is the main entry point. It checks connectivity,
 * sign-in, the unmetered-Wi-Fi rule, the charging rule and metered size limits in that order, then
 * calls uploadBug or addBugToQueue. Both of those branch on CodeUtil.reportFlow and on
 * isInBackground, which decides between saving to the DatabaseHelper queue and starting a
 * foreground service. Each report change goes through a builder from dynamicMethod(5, null),
 * merged from the source report and rebuilt, so the input message is left unchanged.
 * Companion-device fetches run on an executor supplied by the caller and return a result source at
 * once, and modem log lookup tries a fixed activity before a configurable one.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.text.DateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

/**
 * All fields are final collaborators set once by the constructor, so the class keeps no mutable
 * state of its own. Persistent flags and timestamps live in the default SharedPreferences.
 */
public final class FileBugUtil {
  public static final Logger LOGGER =
      Logger.forClassName("com/google/android/apps/betterbug/util/filebug/FileBugUtil");

  public final Context context;
  public final MetricsLogger metrics;
  private final SignInManager accountManager;
  /**
   * Has the same type as networkMonitor, but this instance is only asked about the
   * upload-only-while-charging rule.
   */
  private final BugTracker batteryMonitor;
  /**
   * Used for connectivity, the metered-network state and the unmetered-Wi-Fi rule in
   * decideUploadAction and couldAllowUploadAllQueueBugs.
   */
  private final BugTracker networkMonitor;
  private final AppInfoUtil deeplinkResolver;
  public final IssueBodyCreator bugReportBuilder;
  public final ProfileFeatures config;
  /**
   * Receives reports directly through saveUserInput whenever isInBackground is true, instead of
   * having them sent through a foreground service intent.
   */
  public final DatabaseHelper bugQueue;
  public final AppContext2 systemStatus;
  public final BugreportComponentRegistry componentRegistry;
  public final BugReportFileUtil fileHelper;
  public final BugReportProgressManager uploadScheduler;
  public final TestProgressManager cleanupHelper;

  public FileBugUtil(
      @ApplicationContext Context context,
      MetricsLogger metrics,
      SignInManager accountManager,
      BugTracker batteryMonitor,
      BugTracker networkMonitor,
      AppInfoUtil deeplinkResolver,
      IssueBodyCreator bugReportBuilder,
      ProfileFeatures config,
      DatabaseHelper bugQueue,
      AppContext2 systemStatus,
      BugreportComponentRegistry componentRegistry,
      BugReportFileUtil fileHelper,
      BugReportProgressManager uploadScheduler,
      TestProgressManager cleanupHelper) {
    this.context = context;
    this.metrics = metrics;
    this.accountManager = accountManager;
    this.batteryMonitor = batteryMonitor;
    this.networkMonitor = networkMonitor;
    this.deeplinkResolver = deeplinkResolver;
    this.bugReportBuilder = bugReportBuilder;
    this.config = config;
    this.bugQueue = bugQueue;
    this.systemStatus = systemStatus;
    this.componentRegistry = componentRegistry;
    this.fileHelper = fileHelper;
    this.uploadScheduler = uploadScheduler;
    this.cleanupHelper = cleanupHelper;
  }

  /**
   * getMyMemoryState fills in the importance of this process. Any importance other than
   * IMPORTANCE_FOREGROUND, including a merely visible app, counts as background here. This method
   * decides between the queue and foreground-service paths in addBugToQueue and uploadBug.
   */
  public static boolean isInBackground() {
    ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(info);
    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
  }

  /** Gets intent to discovery log collector activity, null if none exists. */
  public final Intent getModemLogCollectorIntent(Context context) {
    PackageManager packageManager = context.getPackageManager();
    // The first candidate is an explicit intent with both package and class fixed, so resolution
    // succeeds only if that exact activity is installed.
    Intent pixelLoggerIntent =
        new Intent("com.google.android.apps.betterbug.intent.LOG_COLLECTOR_FILES_REQUESTED")
            .setPackage("com.google.android.apps.modem.pixellogger")
            .setClassName(
                "com.google.android.apps.modem.pixellogger",
                "com.google.android.apps.modem.pixellogger.main.LogCollectorActivity");
    List<ResolveInfo> resolveInfos = new ArrayList<>();
    // When cross-profile is available, the lookup runs as the target user, and only if
    // INTERACT_ACROSS_USERS is granted. Without the permission no query runs, the list stays
    // empty, and this candidate is skipped.
    if (config.isCrossProfileAvailable()) {
      if (PermissionUtil.checkSelfPermission(context, "android.permission.INTERACT_ACROSS_USERS")
          == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        resolveInfos =
            packageManager.queryIntentActivitiesAsUser(
                pixelLoggerIntent, 0, BugReportIntents3.getTargetUserHandle(context));
      }
    } else {
      resolveInfos = packageManager.queryIntentActivities(pixelLoggerIntent, 0);
    }
    // A non-empty result means the activity resolves, so the explicit intent is returned as built.
    if (!resolveInfos.isEmpty()) {
      LOGGER
          .atInfo()
          .withLogSite(
              "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
              "getModemLogCollectorIntent",
              671,
              "FileBugUtil.java")
          .log("getModemLogCollectorIntent: Entering launching Google3 PixelLogger flow");
      return pixelLoggerIntent;
    }

    // Fall back to ModemLog
    Intent modemLogCollectorIntent =
        new Intent("com.google.android.apps.betterbug.intent.LOG_COLLECTOR_FILES_REQUESTED")
            .setPackage(AppVersionProvider.getModemLogCollectorPackage())
            .setClassName(
                AppVersionProvider.getModemLogCollectorPackage(),
                AppVersionProvider.INSTANCE.get().getModemLogCollectorActivityName());
    // The same permission rule applies to the fallback. If the permission is denied, resolveInfos
    // still holds the empty list from the first attempt, so the method ends up returning null.
    if (config.isCrossProfileAvailable()) {
      if (PermissionUtil.checkSelfPermission(context, "android.permission.INTERACT_ACROSS_USERS")
          == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        resolveInfos = packageManager.queryIntentActivitiesAsUser(
            modemLogCollectorIntent, 0, BugReportIntents3.getTargetUserHandle(context));
      }
    } else {
      resolveInfos = packageManager.queryIntentActivities(modemLogCollectorIntent, 0);
    }
    if (!resolveInfos.isEmpty()) {
      LOGGER
          .atInfo()
          .withLogSite(
              "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
              "getModemLogCollectorIntent",
              694,
              "FileBugUtil.java")
          .log(
              "getModemLogCollectorIntent: Found old modem log collector: %s",
              AppVersionProvider.getModemLogCollectorPackage());
      return modemLogCollectorIntent;
    }
    LOGGER
        .atWarning()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "getModemLogCollectorIntent",
            700,
            "FileBugUtil.java")
        .log("getModemLogCollectorIntent: No PixelLoggermodem log collector Package found");

    // Null means neither candidate resolved. couldHandleGetModemLogsIntentV2 turns this into
    // false.
    return null;
  }

  /**
   * Get the component from the given deeplink intent. If the component id or target package
   * doesn't exist in intent or the related component doesn't exist in the component registry,
   * then we return N/A component.
   */
  public final BuganizerComponent getComponentOrDefault(Intent intent) {
    // An empty Optional from getComponentFromDeeplinkIntent, whether the intent had no id or
    // package or the registry had no match, becomes the registry's not-visible component. The cast
    // is needed because the Optional is raw.
    return (BuganizerComponent)
        getComponentFromDeeplinkIntent(intent).orElse(componentRegistry.getNotVisibleComponent());
  }

  /** Build user input for the api call from the given deeplink intent. */
  public final IssueReport buildUserInputForDeeplinkApiWithoutRequiringBugReport(Intent intent) {
    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "buildUserInputForDeeplinkApiWithoutRequiringBugReport",
            378,
            "FileBugUtil.java")
        .log("Build user input for Deeplink Api from intent extra.");

    // Record the timestamp.
    ProtoMessage initialUserInput =
        UserInputUtil.createUserInput(Instant.now().toEpochMilli());
    // The builder is merged from the freshly timestamped user input, so every field
    // createUserInput set is kept unless overwritten below. All later writes go through
    // builder.instance.
    ProtoBuilder reportBuilder = (ProtoBuilder) initialUserInput.dynamicMethod(5, null);
    reportBuilder.mergeFrom(initialUserInput);

    // Set time info.
    long timestampMs = BugReportIntents2.getHappenedTime(intent);
    // A happened-time of zero or less leaves the date fields as created. A positive value is
    // formatted in the device locale: the medium date goes to happenedDate and the time of day to
    // osName.
    if (timestampMs > 0) {
      java.text.DateFormat dateFormat =
          android.text.format.DateFormat.getMediumDateFormat(context);
      String dateText = dateFormat.format(timestampMs);
      String timeText = android.text.format.DateFormat.getTimeFormat(context).format(timestampMs);
      // The builder's instance may still be shared with the message it was merged from.
      // copyOnWrite gives the builder its own mutable copy before a field is written, and the same
      // guard precedes every direct field write in this class.
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      ((IssueReport) reportBuilder.instance).happenedDate = Preconditions2.nullToEmpty(dateText);
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      ((IssueReport) reportBuilder.instance).osName = Preconditions2.nullToEmpty(timeText);
    }

    // Rebuild the steps list.
    ArrayList<String> steps = BugReportIntents2.getReproSteps(intent);
    // A null or empty list keeps whatever steps the initial input had. A non-empty list first
    // resets reproSteps to EMPTY and then adds all entries, so the intent's steps replace the
    // existing ones rather than being appended to them.
    if (steps != null && !steps.isEmpty()) {
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      ((IssueReport) reportBuilder.instance).reproSteps = ProtoArrayList.EMPTY;
      reportBuilder.addAllReproSteps(steps);
    }

    // Set component to the deeplink-param specified one. (Default is "Not Visible")
    BuganizerComponent componentInDeeplink = getComponentOrDefault(intent);
    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "buildUserInputForDeeplinkApiWithoutRequiringBugReport",
            401,
            "FileBugUtil.java")
        .log("first loading component from deeplink: %s", componentInDeeplink.name);

    // If the resolved component is the dogfood component, the default-component fields are left
    // untouched. Any other component, including the not-visible fallback, sets defaultComponent to
    // false and copies its display string, name and id into the report.
    if (!componentInDeeplink.id.equals(BugreportComponentRegistry.androidDogfoodComponent.id)) {
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      ((IssueReport) reportBuilder.instance).defaultComponent = false;
      String componentDesc = componentInDeeplink.toDisplayString();
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      // Null check of the display string.
      componentDesc.getClass();
      ((IssueReport) reportBuilder.instance).componentDisplayName = componentDesc;
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      ((IssueReport) reportBuilder.instance).bodyText = componentInDeeplink.name;
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      ((IssueReport) reportBuilder.instance).stepsText = componentInDeeplink.id;
    }

    // Look up the label and info of the target package.
    String packageName = BugReportIntents2.getTargetPackage(intent);
    // If the target package extra is missing, both lookups are skipped. The label later becomes an
    // empty targetAppLabel through nullToEmpty, and app info is only set when the resolver returns
    // one.
    String packageLabel = packageName == null ? null : deeplinkResolver.getAppName(packageName);
    AppInfo appInfo = packageName == null ? null : deeplinkResolver.getAppInfo(packageName);
    if (appInfo != null) {
      reportBuilder.setAppInfo(appInfo);
    }

    // Set hotlist ids specified by the hotlist-ids param.
    long[] hotlistIds = BugReportIntents2.getHotlistIdList(intent);
    // Any non-null array, even an empty one, first clears hotlistIds and then adds each id in
    // order. A null array keeps the existing list.
    if (hotlistIds != null) {
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      ((IssueReport) reportBuilder.instance).hotlistIds = ProtoList.EMPTY;
      for (long hotlistId : hotlistIds) {
        reportBuilder.addHotlistId(hotlistId);
      }
    }

    // Set connected devices specified devices.
    String[] connectedDevices = BugReportIntents2.getConnectedDevices(intent);
    // Same rule as the hotlists: a non-null array, even an empty one, replaces historyList, and
    // null leaves it alone.
    if (connectedDevices != null) {
      if (!reportBuilder.instance.isMutable()) {
        reportBuilder.copyOnWrite();
      }
      ((IssueReport) reportBuilder.instance).historyList = ProtoArrayList.EMPTY;
      for (String connectedDevice : connectedDevices) {
        reportBuilder.addConnectedDevice(connectedDevice);
      }
    }

    // Deeplink APIs with other parameters are directly assigned
    String title = BugReportIntents2.getIssueTitle(intent);
    String androidIssueCategory = BugReportIntents2.getAndroidIssueCategory(intent);
    String actuallyHappened = BugReportIntents2.getActuallyHappened(intent);
    String additionalComment = BugReportIntents2.getAdditionalComment(intent);
    String bugAssignee = BugReportIntents2.getBugAssignee(intent);
    boolean isMarkdownMode = BugReportIntents2.isMarkdownMode(intent);
    // Extract cross device issue related params.
    String crossDeviceIssueUuid = BugReportIntents2.getCrossDeviceIssueUuid(intent);
    boolean allowPartialEditing = BugReportIntents2.allowsPartialEditingForConnectedDevice(intent);
    // Extract severity and map it to the stored value.
    int bugSeverity = BugReportIntents2.getBugSeverity(intent);
    // The intent's severity is used as an index into a fixed table, so only indexes 0 to 7 map to
    // a value. For example, 0 becomes 2, 6 becomes 8 and 7 becomes 1, and the result is then
    // converted by CodeUtil.severityNumber.
    int severity = (new int[] {2, 3, 4, 5, 6, 7, 8, 1})[bugSeverity];

    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    // resetDeeplinkState runs on the mutable instance before every assignment below. Whatever it
    // clears is therefore overwritten by the intent's values and cannot undo them.
    IssueReport.resetDeeplinkState((IssueReport) reportBuilder.instance);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).actualText = Preconditions2.nullToEmpty(title);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).androidCategory =
        Preconditions2.nullToEmpty(androidIssueCategory);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).actualBehavior =
        Preconditions2.nullToEmpty(actuallyHappened);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).additionalInfo =
        Preconditions2.nullToEmpty(additionalComment);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).assigneeName = Preconditions2.nullToEmpty(bugAssignee);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).markdownMode = isMarkdownMode;
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).severity = CodeUtil.severityNumber(severity);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).crossDevice =
        !TextUtils.isEmpty(crossDeviceIssueUuid);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).crossDeviceIssueUuid =
        Preconditions2.nullToEmpty(crossDeviceIssueUuid);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).crossDeviceType =
        ErrorLogUtil.toCrossDeviceTypeNumber(TextUtils.isEmpty(crossDeviceIssueUuid) ? 2 : 3);
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).allowPartialEditing = allowPartialEditing;
    if (!reportBuilder.instance.isMutable()) {
      reportBuilder.copyOnWrite();
    }
    ((IssueReport) reportBuilder.instance).targetAppLabel =
        Preconditions2.nullToEmpty(packageLabel);

    // build returns the finished message, and no further writes reach it through this builder.
    return (IssueReport) reportBuilder.build();
  }

  /**
   * Sets crossDeviceType to the number for 6 and adds CONNECTED_DEVICE_BUG_REPORTS as a pending
   * attachment type. The type is added only when it is missing from the view of lengthList built
   * with IssueReport.listFactory, so calling this twice on its own output adds it once.
   */
  public final IssueReport markConnectedDeviceBugReport(IssueReport userInput) {
    ProtoBuilder builder = (ProtoBuilder) userInput.dynamicMethod(5, null);
    builder.mergeFrom(userInput);
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((IssueReport) builder.instance).crossDeviceType = ErrorLogUtil.toCrossDeviceTypeNumber(6);
    IssueReport targetIssueReport = (IssueReport) builder.instance;
    List<Object> newAttachmentTypes = new ProtoList(
        targetIssueReport.lengthList, IssueReport.listFactory);
    PendingAttachmentType type = PendingAttachmentType.CONNECTED_DEVICE_BUG_REPORTS;
    if (!newAttachmentTypes.contains(type)) {
      builder.addPendingUpdateAttachmentType(type);
    }
    return (IssueReport) builder.build();
  }

  /**
   * Marks the report BUGREPORT_PENDING and hands the updated proto to a foreground service through
   * createBugProtoIntent. The method always returns FINISH_REDIRECT and does not wait for the
   * service.
   */
  public final RedirectAction startBugReportPending(IssueReport userInput) {
    ProtoBuilder builder = (ProtoBuilder) userInput.dynamicMethod(5, null);
    builder.mergeFrom(userInput);
    IssueStatus pendingStatus = IssueStatus.BUGREPORT_PENDING;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((IssueReport) builder.instance).status = pendingStatus.getNumber();
    IssueReport userInputWithBugReportPending = (IssueReport) builder.build();
    // Continue to post user input to indicate the BugReport is pending.
    context.startForegroundService(
        BugReportIntents3.createBugProtoIntent(userInputWithBugReportPending));
    return RedirectAction.FINISH_REDIRECT;
  }

  /**
   * The checks run in a fixed order. With no connection, even a silent upload is queued. Silent
   * uploads then go out at once and skip the sign-in, Wi-Fi and charging checks, which uploadBug
   * allows through silentUpload. Unsigned reports are queued and counted as
   * DETAIL_SEND_CORP_ACCOUNT_NOT_EXIST before either preference rule is checked.
   */
  public final RedirectAction decideUploadAction(IssueReport filed) {
    if (!networkMonitor.isConnected()) {
      addBugToQueue(filed);
      return RedirectAction.FINISH_REDIRECT_SHOW_NO_NETWORK_SNACKBAR;
    }

    if (filed.silentUpload) {
      uploadBug(filed);
      return RedirectAction.FINISH_SILENTLY;
    }

    if (!accountManager.isSignedIn()) {
      addBugToQueue(filed);
      metrics.logEvent(LogEventCode.DETAIL_SEND_CORP_ACCOUNT_NOT_EXIST);
      return RedirectAction.FINISH_REDIRECT_SHOW_SIGN_IN_SNACKBAR;
    }

    if (networkMonitor.isUploadOnlyOverUnmeteredWifiNetworkUnableToMeet()) {
      addBugToQueue(filed);
      return RedirectAction.FINISH_REDIRECT_QUEUED_NETWORK_NOT_MEET;
    }

    if (batteryMonitor.isUploadOnlyWhileChargingUnableToMeet()) {
      addBugToQueue(filed);
      return RedirectAction.FINISH_REDIRECT_QUEUED_CHARGING_NOT_MEET;
    }

    // Upload immediately or add user input to queue.
    if (networkMonitor.isActiveNetworkMetered() && filed.ccList.size() != 0) {
      // Only reached on a metered network with a non-empty ccList. Example: an estimate of 30
      // against a warning size of 20 queues the bug when sendOnMobileNetwork is false and uploads
      // it when true. An estimate of 20 or less always uploads, and both upload cases show the
      // metered snackbar.
      long bugSize = ErrorLogUtil.estimateBugSize(filed);
      if (bugSize > AppVersionProvider.INSTANCE.get().getWarningSizeOfAttachmentOverCellular()) {
        if (filed.sendOnMobileNetwork) {
          uploadBug(filed);
          return RedirectAction.FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR;
        } else {
          addBugToQueue(filed);
          return RedirectAction.FINISH_REDIRECT_QUEUED;
        }
      } else {
        uploadBug(filed);
        return RedirectAction.FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR;
      }
    } else {
      // Reached on an unmetered network, or when ccList is empty, where the size is never
      // estimated.
      uploadBug(filed);
      return RedirectAction.FINISH_REDIRECT;
    }
  }

  /**
   * Creates an empty result holder and runs the blocking ServiceApi2 call on the executor. The
   * holder's delegate is returned at once, and callers attach callbacks to it; the result appears
   * only after the executor runs the task.
   */
  public final ResultSource fetchCompanionDeviceInfo(
      String crossDeviceIssueUuid,
      String companionAppDeviceName,
      ExecutorService executor) {
    HeartBeatStore deviceInfoResponse = new HeartBeatStore((byte[]) null);
    executor.execute(
        () -> {
          deviceInfoResponse.setResult(
              ServiceApi2.fetchCompanionDeviceInfo(
                  context, crossDeviceIssueUuid, companionAppDeviceName));
        });
    return (ResultSource) deviceInfoResponse.delegate;
  }

  /**
   * Same pattern as fetchCompanionDeviceInfo, for the companion bug report.
   * createUserInputWaitingForCompanionAppBugReportIfNeeded attaches its callback to the returned
   * source.
   */
  public final ResultSource fetchCompanionBugReport(
      String crossDeviceIssueUuid,
      String companionAppDeviceName,
      ExecutorService executor) {
    HeartBeatStore response = new HeartBeatStore((byte[]) null);
    executor.execute(
        () -> {
          response.setResult(
              ServiceApi2.fetchCompanionBugReport(
                  context, crossDeviceIssueUuid, companionAppDeviceName));
        });
    return (ResultSource) response.delegate;
  }

  /**
   * A component id greater than zero wins over the target package. An id of zero or less falls
   * through to the package lookup, and an intent with neither yields an empty Optional.
   */
  public final Optional getComponentFromDeeplinkIntent(Intent intent) {
    long componentId = BugReportIntents2.getComponentId(intent);
    if (componentId > 0) {
      LOGGER
          .atInfo()
          .withLogSite(
              "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
              "getComponentFromDeeplinkIntent",
              553,
              "FileBugUtil.java")
          .log("Component id from deeplink intent: %d", componentId);
      // Once an id is present, the registry result is returned as is. The target package is not
      // consulted even if the id is not registered.
      return componentRegistry.findComponent(String.valueOf(componentId));
    }

    String packageName = BugReportIntents2.getTargetPackage(intent);
    if (packageName != null) {
      LOGGER
          .atInfo()
          .withLogSite(
              "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
              "getComponentFromDeeplinkIntent",
              558,
              "FileBugUtil.java")
          .log("Package name from deeplink intent: %s", packageName);
      // The package name itself is the key passed to findRegisteredById.
      return componentRegistry.findRegisteredById(packageName);
    }

    return Optional.empty();
  }

  public final void addBugToQueue(IssueReport filed) {
    IssueReport userInputToAddToQueue;
    // The report flow picks the status: 3 gives AI_ANALYSIS_PENDING, 6 gives HUMAN_REVIEW_PENDING,
    // and any other value gives QUEUED. Only the QUEUED path logs ADD_QUEUED_BUG.
    if (CodeUtil.reportFlow(filed.fixedVersionId) == 3) {
      ProtoBuilder builder = (ProtoBuilder) filed.dynamicMethod(5, null);
      builder.mergeFrom(filed);
      IssueStatus newStatus = IssueStatus.AI_ANALYSIS_PENDING;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((IssueReport) builder.instance).status = newStatus.getNumber();
      userInputToAddToQueue = (IssueReport) builder.build();
    } else if (CodeUtil.reportFlow(filed.fixedVersionId)
        == 6) {
      ProtoBuilder builder = (ProtoBuilder) filed.dynamicMethod(5, null);
      builder.mergeFrom(filed);
      IssueStatus newStatus = IssueStatus.HUMAN_REVIEW_PENDING;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((IssueReport) builder.instance).status = newStatus.getNumber();
      userInputToAddToQueue = (IssueReport) builder.build();
    } else {
      // Otherwise add the userInput to the queue to upload.
      metrics.logEvent(LogEventCode.ADD_QUEUED_BUG);
      ProtoBuilder builder = (ProtoBuilder) filed.dynamicMethod(5, null);
      builder.mergeFrom(filed);
      IssueStatus newStatus = IssueStatus.QUEUED;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((IssueReport) builder.instance).status = newStatus.getNumber();
      userInputToAddToQueue = (IssueReport) builder.build();
    }
    // In the background the report is written straight to the queue database. In the foreground it
    // goes to a foreground service as a proto intent.
    if (isInBackground()) {
      bugQueue.saveUserInput(userInputToAddToQueue);
    } else {
      context.startForegroundService(
          BugReportIntents3.createBugProtoIntent(userInputToAddToQueue));
    }
    // forNumber returns null for a number outside the enum, so the log falls back to UNRECOGNIZED
    // and never calls name on null.
    IssueStatus queuedStatus = IssueStatus.forNumber(userInputToAddToQueue.status);
    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "addBugToQueue",
            311,
            "FileBugUtil.java")
        .log(
            "UserInput status was: %s",
            (queuedStatus == null ? IssueStatus.UNRECOGNIZED : queuedStatus).name());
  }

  public final void createUserInputWaitingForCompanionAppBugReportIfNeeded(
      String crossDeviceIssueUuid, String companionAppDeviceName, ExecutorService executor) {
    // The whole feature is gated by a flag, and nothing is fetched when it is off.
    if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
      return;
    }
    // A null or empty uuid or device name is only logged as a warning, and nothing is fetched.
    if (TextUtils.isEmpty(crossDeviceIssueUuid) || TextUtils.isEmpty(companionAppDeviceName)) {
      LOGGER
          .atWarning()
          .withLogSite(
              "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
              "createUserInputWaitingForCompanionAppBugReportIfNeeded",
              831,
              "FileBugUtil.java")
          .log("No valid crossDeviceIssueUuid or companionAppDeviceName to create user input");
      return;
    }
    // Returns without waiting. UploadResultCallback receives this object, both strings and 7, and
    // handles the fetched bug report when it arrives.
    fetchCompanionBugReport(
            crossDeviceIssueUuid,
            companionAppDeviceName,
            executor)
        .addCallback(
            new UploadResultCallback(
                this,
                crossDeviceIssueUuid,
                companionAppDeviceName,
                7));
  }

  public final void updateCompanionTimeoutStatus(ExecutorService executor) {
    // Both the companion reporting flag and the timeout-check flag must be on, otherwise the
    // stored timestamp is also left unchanged.
    if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()
        || !CrossDeviceIssueFlags.isEnableCheckCompanionAppBugReportTimeout()) {
      return;
    }
    SharedPreferences prefs = PrefsUtil.getDefaultSharedPreferences(context);
    long currentTime = System.currentTimeMillis();
    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "updateUserInputsStatusFromWaitingCompanionAppBugReportToTimeoutErrorIfNeeded",
            1020,
            "FileBugUtil.java")
        .log("Current timpstamp: %d", currentTime);

    // A missing key reads as 0, so the first call after install always passes the interval test
    // unless the interval exceeds the current epoch time.
    long lastTime =
        prefs.getLong("KEY_LAST_CHECK_IF_COMPANION_APP_BUGREPORT_TIMEOUT_TIMESTAMP_MILLIS", 0L);
    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "updateUserInputsStatusFromWaitingCompanionAppBugReportToTimeoutErrorIfNeeded",
            1025,
            "FileBugUtil.java")
        .log("Last timpstamp: %d", lastTime);

    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "updateUserInputsStatusFromWaitingCompanionAppBugReportToTimeoutErrorIfNeeded",
            1026,
            "FileBugUtil.java")
        .log(
            "Minimum time interval of checking if there is timeout of compaion app bug report: %d",
            CrossDeviceIssueFlags.getCompanionAppCheckIntervalMillis());

    // Throttles the timeout check. Example: with an interval of 3,600,000 ms, a last check at time
    // T and now at T+1,000,000, the check is skipped; at T+4,000,000 TaskRunnable3 runs with code
    // 10 on the executor and its result is logged by SuccessLogCallback(3).
    if (currentTime - lastTime > CrossDeviceIssueFlags.getCompanionAppCheckIntervalMillis()) {
      HeartBeatStore result = new HeartBeatStore((byte[]) null);
      executor.execute(new TaskRunnable3(this, result, 10, (byte[]) null));
      ((ResultSource) result.delegate).addCallback(new SuccessLogCallback(3));
    }
    prefs.edit().putLong(
            "KEY_LAST_CHECK_IF_COMPANION_APP_BUGREPORT_TIMEOUT_TIMESTAMP_MILLIS", currentTime)
        .apply();
  }

  public final void uploadBug(IssueReport filed) {
    IssueStatus filedStatus = IssueStatus.forNumber(filed.status);
    IssueType filedType = IssueType.forNumber(filed.issueType);
    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "uploadBug",
            231,
            "FileBugUtil.java")
        .log(
            "Uploading bug: {%s, %s, %s, %s}",
            filed.actualText,
            (filedStatus == null ? IssueStatus.UNRECOGNIZED : filedStatus).name(),
            filed.titleText,
            (filedType == null ? IssueType.UNRECOGNIZED : filedType).name());
    // A silent upload proceeds without sign-in. Otherwise a signed-out user takes the else branch,
    // which queues the report instead of uploading it.
    if (filed.silentUpload || accountManager.isSignedIn()) {
      IssueReport userInput;
      // Flows 3 and 6 only change the status here and start no upload. Their report then reaches
      // the queue or foreground-service step after this block.
      if (CodeUtil.reportFlow(filed.fixedVersionId) == 3) {
        ProtoBuilder builder = (ProtoBuilder) filed.dynamicMethod(5, null);
        builder.mergeFrom(filed);
        IssueStatus newStatus = IssueStatus.AI_ANALYSIS_PENDING;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).status = newStatus.getNumber();
        userInput = (IssueReport) builder.build();
      } else if (CodeUtil.reportFlow(filed.fixedVersionId) == 6) {
        ProtoBuilder builder = (ProtoBuilder) filed.dynamicMethod(5, null);
        builder.mergeFrom(filed);
        IssueStatus newStatus = IssueStatus.HUMAN_REVIEW_PENDING;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).status = newStatus.getNumber();
        userInput = (IssueReport) builder.build();
      } else {
        ProtoBuilder builder = (ProtoBuilder) filed.dynamicMethod(5, null);
        builder.mergeFrom(filed);
        IssueStatus newStatus = IssueStatus.IN_TRANSIT;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).status = newStatus.getNumber();
        userInput = (IssueReport) builder.build();
        // The job path needs the app in the foreground and the job-service flag on. Every other
        // case, including any background upload, uses the foreground-service path.
        if (!isInBackground() && FeatureFlags.isUploadBugJobServiceEnabled()) {
          LOGGER
              .atInfo()
              .withLogSite(
                  "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                  "uploadBug",
                  252,
                  "FileBugUtil.java")
              .log("Upload bug by Job Service");
          // The plain-text body is composed from the IN_TRANSIT copy, so it reflects the updated
          // status.
          String bugBody =
              bugReportBuilder.composeIssueBodyInPlainText(
                  userInput, config.matchesGroup(ProfileFeatures.noTargetProfiles));
          if (!FeatureFlags.isUploadBugJobServiceEnabled()) {
            ServiceApi.logger
                .atWarning()
                .withLogSite(
                    "com/google/android/apps/betterbug/apis/ServiceApi$UploadBugJobService",
                    "scheduleUploadBug",
                    212,
                    "ServiceApi.java")
                .log("Skip schedule UploadBugJobService due to feature disabled");
          } else {
            ServiceApi.logger
                .atInfo()
                .withLogSite(
                    "com/google/android/apps/betterbug/apis/ServiceApi$UploadBugJobService",
                    "scheduleUploadBug",
                    215,
                    "ServiceApi.java")
                .log("Schedule UploadBugJobService");
            // Every upload uses job id 10, so work items enqueued while the job exists join that
            // one job. Network type 1 is NETWORK_TYPE_ANY, charging follows the saved preference,
            // and backoff starts at 30 seconds with policy 1, the exponential policy.
            JobInfo jobInfo =
                new JobInfo.Builder(
                        10,
                        new ComponentName(
                            context, "com.google.android.apps.betterbug.upload.UploadBugJobService"))
                    .setRequiredNetworkType(1)
                    .setRequiresCharging(ServiceApi.isUploadOnlyWhileCharging(context))
                    .setBackoffCriteria(30000L, 1)
                    .build();
            // The work item carries the serialized report and its body. Its estimated upload size
            // comes from estimateBugSize, with zero download bytes.
            JobWorkItem workItem =
                new JobWorkItem.Builder()
                    .setIntent(
                        new Intent()
                            .putExtra("KEY_USER_INPUT", userInput.toByteArray())
                            .putExtra("KEY_BUG_BODY", bugBody))
                    .setEstimatedNetworkBytes(0L, ErrorLogUtil.estimateBugSize(userInput))
                    .build();
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            int jobId = jobInfo.getId();
            int enqueueResult = jobScheduler.enqueue(jobInfo, workItem);
            // JobScheduler returns 1 (RESULT_SUCCESS) when the work is accepted. Any other code is
            // only logged here, and no retry or queueing follows.
            if (enqueueResult == 1) {
              ServiceApi.logger
                  .atInfo()
                  .withLogSite(
                      "com/google/android/apps/betterbug/apis/ServiceApi",
                      "enqueueJobService",
                      159,
                      "ServiceApi.java")
                  .log("Successfully enqueued job service, job id: %d", jobId);
            } else {
              ServiceApi.logger
                  .atError()
                  .withLogSite(
                      "com/google/android/apps/betterbug/apis/ServiceApi",
                      "enqueueJobService",
                      161,
                      "ServiceApi.java")
                  .log(
                      "Failed to enqueued job service, job id: %d, result code: %d",
                      jobId,
                      enqueueResult);
            }
          }
        } else {
          LOGGER
              .atInfo()
              .withLogSite(
                  "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                  "uploadBug",
                  262,
                  "FileBugUtil.java")
              .log("Upload bug by Foreground Service");
          String bugBody =
              bugReportBuilder.composeIssueBodyInPlainText(
                  userInput, config.matchesGroup(ProfileFeatures.noTargetProfiles));
          Intent intent = BetterBugHelper.uploadIntent(userInput, bugBody);

          // Recent Android versions do not let a background app start a plain service, so
          // startForegroundService is used there and startService in the foreground.
          if (isInBackground()) {
            context.startForegroundService(intent);
          } else {
            context.startService(intent);
          }
        }
      }
      // Every signed-in or silent path ends here. In the background the updated report is saved to
      // the queue and the method returns; in the foreground it is posted to the foreground service
      // as a proto intent.
      if (isInBackground()) {
        bugQueue.saveUserInput(userInput);
        return;
      }
      context.startForegroundService(BugReportIntents3.createBugProtoIntent(userInput));
    } else {
      LOGGER
          .atWarning()
          .withLogSite(
              "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
              "uploadBug",
              235,
              "FileBugUtil.java")
          .log("Tried to upload without signed in, add userinput to queue");
      // addBugToQueue picks the status from the report flow as usual. A one-shot upload is then
      // scheduled through ServiceApi2.
      addBugToQueue(filed);
      metrics.logEvent(LogEventCode.DETAIL_SEND_CORP_ACCOUNT_NOT_EXIST);
      ServiceApi2.scheduleOneShotUpload(context);
    }
  }

  /**
   * Answers whether queued bugs may upload now by reading the saved preferences and live network
   * and battery state. It does not go through the monitor objects.
   */
  public final boolean couldAllowUploadAllQueueBugs() {
    if (!networkMonitor.isConnected()) {
      LOGGER
          .atInfo()
          .withLogSite(
              "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
              "couldAllowUploadAllQueueBugs",
              739,
              "FileBugUtil.java")
          .log("couldAllowUploadAllQueueBugs, no network");
      return false;
    }

    SharedPreferences sharedPreferences = PrefsUtil.getDefaultSharedPreferences(context);
    ConnectivityManager connectivityManager =
        context.getSystemService((ConnectivityManager.class));
    // The unmetered-Wi-Fi preference defaults to true. With no saved value, any metered active
    // network blocks queued uploads.
    boolean needUnMeteredNetwork = sharedPreferences
        .getBoolean("KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK", true)
        && connectivityManager.isActiveNetworkMetered();

    BatteryManager bm = context.getSystemService(BatteryManager.class);
    // The charging preference defaults to false, so the battery state only matters once the user
    // has turned the rule on.
    boolean needCharging =
        sharedPreferences.getBoolean("KEY_UPLOAD_ONLY_WHILE_CHARGING", false)
            && !bm.isCharging();

    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "couldAllowUploadAllQueueBugs",
            752,
            "FileBugUtil.java")
        .log(
            "couldAllowUploadAllQueueBugs, needUnmeteredNetwork = %b , needCharging = %b",
            needUnMeteredNetwork,
            needCharging);
    // Example: a connected device on unmetered Wi-Fi that is not charging, with default
    // preferences, returns true. The same device on a metered network returns false.
    return !needUnMeteredNetwork && !needCharging;
  }

  public final boolean couldHandleGetModemLogsIntentV2() {
    LOGGER
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
            "couldHandleGetModemLogsIntentV2",
            647,
            "FileBugUtil.java")
        .log("check couldHandleGetModemLogsIntentV2");
    // Queries the package manager on every call by running the full collector lookup, so the
    // answer can change when packages are installed or removed.
    return getModemLogCollectorIntent(context) != null;
  }
}
