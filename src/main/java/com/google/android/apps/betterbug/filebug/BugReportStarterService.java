/*
 * Runs bugreport requests as a foreground service. onStartCommand shows or reuses a foreground
 * notification, passes the request's bugreport name to dismissUserInput, queues the work on a
 * single-thread executor and arms a timeout on the main handler. startBugReport records the
 * pending reference and asks the bugreport API to start with a callback. When a start fails or is
 * canceled before starting, the pending user input ids go into a failure intent, and
 * stopForegroundIfAllDone stops the service once dismissedUserInputIds is empty. Every dependency
 * is fetched from the application component in onCreate, so the other methods rely on onCreate
 * having run.
 */
package com.google.android.apps.betterbug.filebug;

import com.google.android.apps.betterbug.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.BugreportParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.apps.betterbug.bugreports.BugReportCancellationReceiver;
import com.google.android.apps.common.inject.HasComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import unnamed.AppComponent;
import unnamed.BugReportChecker;
import unnamed.BugReportFileUtil;
import unnamed.ServiceApi2;
import unnamed.BugReportProgressManager;
import unnamed.BugreportCallbackImpl2;
import unnamed.BugreportManagerWrapper;
import unnamed.ChangeNotifier;
import unnamed.DatabaseHelper;
import unnamed.DeveloperOptionsUtil;
import unnamed.DockManagerUtil;
import unnamed.ErrorLogUtil;
import unnamed.FeatureFlags;
import unnamed.LoadTask;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.PendingIntentFactory;
import unnamed.PrefsUtil;
import unnamed.ProfileFeatures;
import unnamed.BugReportIntents3;
import unnamed.SwitchConsumer;
import unnamed.TaskRunnable3;
import unnamed.TestManager;
import unnamed.AppVersionProvider;

/** Service triggering a bugreport to be generated asynchronously. */
public class BugReportStarterService extends Service {

  public static final LoggerFactory logger =
      LoggerFactory.create("com/google/android/apps/betterbug/filebug/BugReportStarterService");

  /**
   * Handled in onStartCommand next to ACTION_START_BUG_REPORT; it shows the retrieve notification
   * and queues TaskRunnable3 with 0 instead of 1.
   */
  private static final String
      ACTION_RETRIEVE_BUG_REPORT =
      "com.google.android.apps.betterbug.filebug.BugReportStarterService.ACTION_RETRIEVE_BUG_REPORT";

  public static final String ACTION_START_BUG_REPORT =
      "com.google.android.apps.betterbug.filebug.BugReportStarterService.ACTION_START_BUG_REPORT";

  /**
   * onDestroy reads this callback's bugreportReference to decide whether the SSR deferred consent
   * preferences must be removed.
   */
  public BugreportCallbackImpl2 bugReportListener;
  public BugreportManagerWrapper bugReportApiHelper;
  public BugReportFileUtil touchDataCollector;
  public ExecutorService backgroundExecutor;
  // Runs tasks one at a time, in submission order.
  public final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
  public TestManager bugReportCleaner;

  /**
   * Holds the pending reference, the pending user input ids and dismissedUserInputIds;
   * stopForegroundIfAllDone stops the service only when that set is empty.
   */
  public BugReportProgressManager incomingBugReportTracker;

  public DatabaseHelper settingsHelper;
  public ChangeNotifier metricsLogger;
  public MetricsLogger eventLogger;

  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * One permit, and the fairness flag hands it to waiting threads in arrival order. The failure
   * path of startBugReport and cleanUpWhenBugReportCanceledBeforeStart release it.
   */
  public final Semaphore
      startSemaphore = new Semaphore(1, true); // To ensure task run in FIFO order

  /**
   * unbindDockService and onDestroy unbind through this connection; dockServiceBound records
   * whether unbindService is still due.
   */
  public ServiceConnection dockServiceConnection;
  public boolean dockServiceBound;
  public NotificationManager notificationManager;
  public DockManagerUtil notificationChannelHelper;
  public ProfileFeatures metadataRecorder;
  DeveloperOptionsUtil shortcutManager;

  /**
   * startTimeMillis is set each time a start or retrieve request is queued; lastStartTimeMillis is
   * set in startBugReport and becomes the progress notification's timestamp.
   */
  public long startTimeMillis;
  public long lastUpdateMillis;
  private long lastStartTimeMillis;
  /**
   * Posted in onStartCommand with the configured service timeout and removed in forceStopService,
   * so a stop through forceStopService cancels it.
   */
  private final Runnable timeoutRunnable = new LoadTask(this, 8, null);

  @Override
  public final IBinder onBind(Intent intent) {
    // The service is only started; any bind attempt fails with this exception.
    throw new IllegalArgumentException("Not to be bound.");
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    AppComponent component = (AppComponent) ((HasComponent) getApplication()).getComponent();
    ExecutorService executor = component.getExecutorService();
    // getClass() throws NullPointerException on a null dependency, so it fails here in onCreate
    // rather than at first use.
    executor.getClass();
    backgroundExecutor = executor;

    BugReportProgressManager progressManager = component.getBugReportProgressManager();
    progressManager.getClass();
    incomingBugReportTracker = progressManager;

    BugreportManagerWrapper managerWrapper = component.getBugreportManagerWrapper();
    managerWrapper.getClass();
    bugReportApiHelper = managerWrapper;

    MetricsLogger componentMetricsLogger = component.getMetricsLogger();
    componentMetricsLogger.getClass();
    eventLogger = componentMetricsLogger;

    ChangeNotifier changeNotifier = component.getChangeNotifier();
    changeNotifier.getClass();
    metricsLogger = changeNotifier;

    DatabaseHelper bugDatabase = component.getDatabaseHelper();
    bugDatabase.getClass();
    settingsHelper = bugDatabase;

    BugReportFileUtil bugReportFileUtil = component.getBugReportFileUtil();
    touchDataCollector = bugReportFileUtil;

    notificationChannelHelper = new DockManagerUtil(component.getApplicationContext());
    shortcutManager = component.getDeveloperOptionsUtil();
    TestManager testManager = component.getTestManager();
    testManager.getClass();
    bugReportCleaner = testManager;

    ProfileFeatures profileFeatures = component.getProfileFeatures();
    profileFeatures.getClass();
    metadataRecorder = profileFeatures;
    notificationManager = getSystemService(NotificationManager.class);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // A reference still pending means the bugreport outlived the service, so it is canceled and
    // logged as interrupted.
    if (incomingBugReportTracker.hasPendingBugreport()) {
      logger
          .atWarning()
          .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService", "onDestroy", 172, "BugReportStarterService.java")
          .logFormat(
              "service stopped but bugreport still in progress, pending BR ref: %s,"
                  + " pending user input id list: %s",
              incomingBugReportTracker.getPendingBugreportReference(),
              incomingBugReportTracker.getPendingUserInputIdList());
      bugReportApiHelper.cancelBugreport();
      eventLogger.logEvent(LogEventCode.BUGREPORT_SERVICE_INTERRUPTED);
    }
    // Cleanup runs only when the last callback's reference is non-empty and isSsrName accepts it.
    if (bugReportListener != null
        && !TextUtils.isEmpty(bugReportListener.bugreportReference)
        && BugreportManagerWrapper.isSsrName(bugReportListener.bugreportReference)) {
      cleanUpSsrDeferredConsentPreferences("onDestroy");
    }
    if (dockServiceConnection != null) {
      unbindService(dockServiceConnection);
    }
    // shutdownNow interrupts the running task and drops queued ones; forceStopService checks for
    // shutdown before queuing so it never submits to this stopped executor.
    singleThreadExecutor.shutdownNow();
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    // check if intent redelivery/retry after crash
    if ((flags & START_FLAG_REDELIVERY) != 0 || (flags & START_FLAG_RETRY) != 0) {
      // cancel bugreport whenever a service crash happens, clean up as well.
      logger.atDebug().atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService", "onStartCommand", 234, "BugReportStarterService.java").logMessage(
              "redelivery/retry intent after crash, cancel ongoing bugreport and cleanup");
      // The cancel can throw SecurityException; it is logged so the forced stop below still runs.
      try {
        bugReportApiHelper.cancelBugreport();
      } catch (SecurityException e) {
        ErrorLogUtil.logWithCause(
            logger.atWarning(), "Cannot cancel bugreport from redelivery/retry intent",
            "com/google/android/apps/betterbug/filebug/BugReportStarterService",
            "onStartCommand", '\u00f3', "BugReportStarterService.java", e);
      }
      // Removes the notification and stops the service; returning START_NOT_STICKY keeps the
      // system from recreating it if it is killed again.
      forceStopService(true);
      eventLogger.logEvent(LogEventCode.BUGREPORT_SERVICE_CRASH_CLEANUP);
      return START_NOT_STICKY;
    }

    String action = intent.getAction();
    String bugReportName = ServiceApi2.getBugReportName(intent);
    logger
        .atDebug()
        .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService",
            "onStartCommand", 251, "BugReportStarterService.java")
        .logFormat("Receiving request: %s, with BR ref: %s", action, bugReportName);

    // Actions other than the two below go to the base Service handling, which returns its default
    // start mode.
    switch (action) {
      case ACTION_START_BUG_REPORT:
        // startForeground has to follow startForegroundService promptly, so it is done here before
        // the work is queued. With the flag on, an indeterminate start notification is used;
        // otherwise a progress notification at 0.
        updateForegroundNotification(
            FeatureFlags.useIndeterminateStartNotification()
                ? buildStartNotification()
                : buildProgressNotification(0f));
        incomingBugReportTracker.dismissUserInput(bugReportName);
        // delegate all the work off the main thread
        singleThreadExecutor.submit(new TaskRunnable3(this, intent, 1));
        startTimeMillis = System.currentTimeMillis();
        // Each request posts the same runnable again without removing earlier posts, so several
        // timeouts can be pending until forceStopService removes them all.
        mainHandler.postDelayed(timeoutRunnable, AppVersionProvider.INSTANCE.get().getBugreportServiceTimeoutMillis());
        // START_REDELIVER_INTENT makes the system redeliver this intent after a crash, and the
        // flag check at the top of this method turns that into cancel and cleanup.
        return START_REDELIVER_INTENT;

      case ACTION_RETRIEVE_BUG_REPORT:
        updateForegroundNotification(buildRetrieveNotification());
        incomingBugReportTracker.dismissUserInput(bugReportName);
        // delegate all the work off the main thread
        singleThreadExecutor.submit(new TaskRunnable3(this, intent, 0));
        startTimeMillis = System.currentTimeMillis();
        mainHandler.postDelayed(timeoutRunnable, AppVersionProvider.INSTANCE.get().getBugreportServiceTimeoutMillis());
        return START_REDELIVER_INTENT;
      default:
        return super.onStartCommand(intent, flags, startId);
    }
  }

  /**
   * Reads the request extras, records the pending reference and asks the bugreport API to start
   * with a callback. On success it returns early. Otherwise it sends a failure intent for all
   * pending user input ids, stops the service when no reference is left and releases
   * startSemaphore.
   */
  public final void startBugReport(Intent intent, String newBugReportName) {
    lastStartTimeMillis = System.currentTimeMillis();

    String userInputId = ServiceApi2.getUserInputId(intent);
    String bugReportName = ServiceApi2.getBugReportName(intent);
    String screenshotName = intent.getStringExtra("KEY_SCREENSHOT_NAME");
    boolean useDeferConsent = intent.getBooleanExtra("KEY_USE_DEFER_CONSENT", false);
    // The mode defaults to 1 when the extra is absent; for any mode but 7, touch data defaults to
    // true.
    int mode;
    boolean includeTouchData;
    // Mode 7 never includes touch data.
    if ((mode = intent.getIntExtra("KEY_BUG_REPORT_MODE", 1)) == 7) {
      includeTouchData = false;
    } else {
      includeTouchData = intent.getBooleanExtra("KEY_INCLUDE_TOUCH_DATA", true);
    }
    logger
        .atDebug()
        .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService", "startBugReport", 439, "BugReportStarterService.java")
        .logFormat(
            "start bugreport: %s, useDeferConsent: %b, includeTouchData: %b, userInputId: %s",
            bugReportName,
            useDeferConsent,
            includeTouchData,
            userInputId);

    // Recorded before the API call, so onDestroy sees the bugreport as pending if the service dies
    // while it runs.
    incomingBugReportTracker.setPendingBugreportReference(bugReportName, userInputId);

    // Initialize progress notification
    notificationManager.notify(
        R.id.bugreport_intent_service_foreground_notification, buildProgressNotification(0f));

    if (FeatureFlags.isOldFileCleanupEnabled()) {
      touchDataCollector.cleanUpOldFiles();
    }
    boolean bugReportStarted = false;
    try {
      // With deferred consent the requested mode goes through with flags value 2; without it mode
      // 1 is used whatever KEY_BUG_REPORT_MODE says.
      BugreportParams bugreportParams =
          useDeferConsent
              ? new BugreportParams(mode, 2)
              : new BugreportParams(1);
      bugReportListener =
          new BugreportCallbackImpl2(
              this, bugReportName, userInputId, newBugReportName, null, false);
      // An empty or missing screenshot name starts a plain bugreport; otherwise the name is passed
      // to startBugreportAndScreenshot.
      if (TextUtils.isEmpty(screenshotName)) {
        bugReportStarted =
            bugReportApiHelper.startBugreport(
                bugReportName, bugreportParams, includeTouchData, bugReportListener);
      } else {
        bugReportStarted =
            bugReportApiHelper.startBugreportAndScreenshot(
                bugReportName,
                screenshotName,
                bugreportParams,
                includeTouchData,
                bugReportListener);
      }
    } catch (SecurityException e) {
      // A SecurityException leaves bugReportStarted false, so it takes the same failure path as a
      // refused start.
      ErrorLogUtil.logWithCause(
          logger.atError(), "Cannot use bugreport api on the current device",
          "com/google/android/apps/betterbug/filebug/BugReportStarterService",
          "startBugReport", '\u01dd', "BugReportStarterService.java", e);
      eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_DEVICE_NOT_ALLOWLISTED);
    }
    // On success it returns without releasing startSemaphore or stopping the service.
    if (bugReportStarted) {
      BugReportChecker.logDumpIfPermitted(getApplicationContext());
      if (shortcutManager.isBluetoothSnoopLogModeSettingSupported(this)) {
        shortcutManager.getBluetoothSnoopLogMode(this).ifPresent(
            new SwitchConsumer(this, 17));
      }
      return;
    }
    logger.atError().atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService", "startBugReport", 482, "BugReportStarterService.java").logMessage("Failed to start bugreport api.");
    eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_NOT_STARTED);

    bugReportCleaner.disableTcpdumpIfNeeded();

    // Toast needs a Looper on the calling thread, so one is prepared if this thread has none.
    if (Looper.myLooper() == null) {
      Looper.prepare();
    }
    // With deferred consent no toast is shown.
    if (!useDeferConsent) {
      Toast.makeText(getApplicationContext(),
          2131952064, Toast.LENGTH_LONG).show();
    }
    // The ids are read before clearUserInputInProcess, then copied into a new ArrayList for the
    // failure intent, which gets code -1.
    List<String> pendingUserInputIdList =
        incomingBugReportTracker.getPendingUserInputIdList();
    incomingBugReportTracker.clearUserInputInProcess();
    getApplicationContext()
        .startForegroundService(
            BugReportIntents3.createBugReportFailedIntent(
                new ArrayList<>(pendingUserInputIdList),
                bugReportName,
                -1,
                newBugReportName));
    // Stops the service if this was the last reference; the permit is released only after that.
    stopForegroundIfAllDone(true, bugReportName);
    startSemaphore.release();
  }

  /**
   * Queues LoadTask 7 behind any running work while the executor still accepts tasks, leaves the
   * foreground state, cancels every pending timeout post and stops the service. removeNotification
   * chooses between removing and detaching the notification.
   */
  public final void forceStopService(boolean removeNotification) {
    logger
        .atDebug()
        .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService", "forceStopService", 525, "BugReportStarterService.java")
        .logMessage("forceStopService, as no active task is running");
    // execute on a shut-down executor throws RejectedExecutionException; this check avoids it, for
    // example after the shutdownNow in onDestroy.
    if (!singleThreadExecutor.isShutdown() && !singleThreadExecutor.isTerminated()) {
      singleThreadExecutor.execute(new LoadTask(this, 7));
    }
    stopForeground(removeNotification ? STOP_FOREGROUND_REMOVE : STOP_FOREGROUND_DETACH);
    mainHandler.removeCallbacks(timeoutRunnable);
    stopSelf();
  }

  /** Removes the bugreport reference and stops the service once no reference is left. */
  public final void stopForegroundIfAllDone(
      boolean shouldRemoveNotification, String bugReportRef) {
    logger
        .atDebug()
        .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService",
            "stopForegroundIfAllDone", 535, "BugReportStarterService.java")
        .logFormat(
            "Removing %s from incomingBugReportReferencesSet %s",
            bugReportRef, incomingBugReportTracker.dismissedUserInputIds);
    incomingBugReportTracker.restoreUserInput(bugReportRef);

    // While other references remain, the service keeps running and its notification stays.
    if (incomingBugReportTracker.dismissedUserInputIds.isEmpty()) {
      logger
          .atDebug()
          .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService",
              "stopForegroundIfAllDone", 540, "BugReportStarterService.java")
          .logFormat("stop service, remove notification: %b", shouldRemoveNotification);
      forceStopService(shouldRemoveNotification);
    }
  }

  /**
   * Used for start requests when the indeterminate flag is on; the progress has max 0 and is
   * marked indeterminate.
   */
  public final Notification buildStartNotification() {
    NotificationChannel channel = incomingBugReportTracker.getNotificationChannel();
    String channelId = incomingBugReportTracker.getNotificationChannelId();
    NotificationBuilder builder =
        new NotificationBuilder(getApplicationContext(), channel.getId());
    builder.tag = channelId;
    builder.setSmallIcon(2131231110);
    builder.setLargeIcon(
        BitmapFactory.decodeResource(
            getResources(), 2131755008));
    builder.setContentTitle(getString(2131952063));
    builder.setContentText(getString(2131952056));
    builder.setProgress(0, 0, true);
    builder.markProgressShown();
    builder.setOngoing(true);
    builder.color = getColor(2131099694);
    builder.foregroundFlag = true;
    return builder.build();
  }

  /**
   * Same layout as the start notification but with its own title and no content text; shown for
   * retrieve requests.
   */
  public final Notification buildRetrieveNotification() {
    NotificationChannel channel = incomingBugReportTracker.getNotificationChannel();
    String channelId = incomingBugReportTracker.getNotificationChannelId();

    NotificationBuilder builder =
        new NotificationBuilder(getApplicationContext(), channel.getId());
    builder.tag = channelId;
    builder.setSmallIcon(2131231110);
    builder.setLargeIcon(
        BitmapFactory.decodeResource(
            getResources(), 2131755008));
    builder.setContentTitle(getString(2131952061));
    builder.setProgress(0, 0, true);
    builder.markProgressShown();
    builder.setOngoing(true);
    builder.color = getColor(2131099694);
    builder.foregroundFlag = true;
    return builder.build();
  }

  public final Notification buildProgressNotification(float progress) {
    // The cancel action broadcasts BugReportCancellationReceiver's cancel intent;
    // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent instead of making a new one.
    PendingIntent notificationPI =
        PendingIntentFactory.getBroadcast(
            this,
            0,
            BugReportCancellationReceiver.createCancelIntent(this),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationChannel channel = incomingBugReportTracker.getNotificationChannel();
    String channelId = incomingBugReportTracker.getNotificationChannelId();
    NotificationBuilder builder =
        new NotificationBuilder(getApplicationContext(), channel.getId());
    builder.tag = channelId;
    builder.setSmallIcon(2131231110);
    builder.setLargeIcon(
        BitmapFactory.decodeResource(
            getResources(), 2131755008)
    );
    builder.setContentTitle(getString(2131952060));
    builder.setContentText(getString(2131952056));
    // progress is cast to int against a max of 100, so 42.7 shows as 42; the value is not clamped
    // here.
    builder.setProgress(/* max= */ 100, (int) progress, /* indeterminate= */ false);
    builder.markProgressShown();
    builder.setOngoing(true);
    builder.addAction(
        NotificationAction.create(IconCompat.createWithResource(null, "", 2131231179),
            NotificationBuilder.titleOf(getString(2131952109)), notificationPI,
            new Bundle()));
    builder.color = getColor(2131099694);
    builder.foregroundFlag = true;
    // The timestamp is the time of the last startBugReport call, or 0 before any call.
    builder.setWhen(lastStartTimeMillis);
    return builder.build();
  }

  /**
   * Starts the foreground state with the already shown service notification if there is one,
   * else with the given notification.
   */
  private void updateForegroundNotification(Notification notification) {
    Notification oldNotification = null;
    for (StatusBarNotification statusbarnotification : notificationManager.getActiveNotifications()) {
      if (statusbarnotification.getId() == R.id.bugreport_intent_service_foreground_notification) {
        oldNotification = statusbarnotification.getNotification();
        break;
      }
    }
    // A notification already shown with this id wins, so a second request keeps the first
    // request's display, such as its progress bar, instead of resetting it.
    if (oldNotification != null) {
      notification = oldNotification;
    }
    // The same id is used each time, so the call replaces the shown notification rather than
    // adding another.
    startForeground(R.id.bugreport_intent_service_foreground_notification, notification);
  }

  /**
   * Unbinds the docked device service if it is currently bound.
   */
  public final void unbindDockService() {
    // With no connection there is nothing to unbind, so only a warning is logged.
    if (dockServiceConnection == null) {
      logger
          .atWarning()
          .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService", "unbindDockService", 547, "BugReportStarterService.java")
          .logMessage("DockManagerAndroidService is null, skip unbinding.");
      return;
    }
    // unbindService is called only while bound; the connection is cleared either way.
    if (dockServiceBound) {
      unbindService(dockServiceConnection);
      dockServiceBound = false;
    }
    dockServiceConnection = null;
  }

  /** Removes the stored SSR deferred consent bugreport preferences if any are present. */
  public final void cleanUpSsrDeferredConsentPreferences(String clarification) {
    // Only the UUID decides: if it is empty or absent, the other three keys are left as they are.
    SharedPreferences prefs = PrefsUtil.getPreferences(getApplicationContext());
    String ssrRamdumpUuid =
        prefs.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_RAMDUMP_UUID", "");
    if (!ssrRamdumpUuid.isEmpty()) {
      String ssrCrashSignature =
          prefs.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_CRASH_SIGNATURE", "");
      String ssrRequestVersionField =
          prefs.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_REQUEST_VERSION_FIELD", "");
      String ssrSubsystem =
          prefs.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_SUBSYSTEM", "");
      logger
          .atWarning()
          .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService", "cleanUpSsrDeferredConsentBugReportSharedPreferencesIfNeeded", 214, "BugReportStarterService.java")
          .logFormat(
              "%s, cleanUpSsrDeferredConsentBugReportSharedPreferencesIfNeeded,ssrRamdumpUuid: %s,"
                  + " ssrCrashSignature: %s, ssrRequestVersionField: %s, ssrSubsystem: %s",
              clarification,
              ssrRamdumpUuid,
              ssrCrashSignature,
              ssrRequestVersionField,
              ssrSubsystem);

      // All four keys are removed in one edit; apply writes them asynchronously.
      prefs.edit()
          .remove("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_RAMDUMP_UUID")
          .remove("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_CRASH_SIGNATURE")
          .remove("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_REQUEST_VERSION_FIELD")
          .remove("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_SUBSYSTEM")
          .apply();
    }
  }

  // Cleans up and reports a failure when the bugreport was canceled before it started.
  public final void cleanUpWhenBugReportCanceledBeforeStart(String bugreportRef, String userInputId) {
    // Unlike the failure path of startBugReport, it reports only this request's user input id,
    // with code -2 and no new bugreport name, and it shows no toast.
    logger
        .atDebug()
        .atCallSite("com/google/android/apps/betterbug/filebug/BugReportStarterService", "cleanUpWhenBugReportCanceledBeforeStart", 342, "BugReportStarterService.java")
        .logFormat("incomingBugReportReferencesSet doesn't contain bugreport: %s", bugreportRef);
    eventLogger.logEvent(LogEventCode.BUGREPORT_CANCELED_BEFORE_STARTED);
    bugReportCleaner.disableTcpdumpIfNeeded();
    incomingBugReportTracker.clearUserInputInProcess();
    getApplicationContext()
        .startForegroundService(
            BugReportIntents3.createBugReportFailedIntent(
                new ArrayList<>(Collections.singleton(userInputId)),
                bugreportRef,
                -2,
                null));
    stopForegroundIfAllDone(/* shouldRemoveNotification= */true, bugreportRef);
    // The permit is released last, after the failure intent and any stop of the service.
    startSemaphore.release();
  }
}
