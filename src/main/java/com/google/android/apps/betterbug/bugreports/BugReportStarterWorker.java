/*
 * Starts or retrieves a device bug report as background work. enqueueBugReportStarterWork queues
 * the request as unique work. startWork gives up after too many attempts, cancels leftovers on a
 * retry and checks the platform level. It then turns the requested action into a future through
 * BugReportActionHandler. startBugReport records the pending reference, posts a progress
 * notification and calls the bugreport wrapper with a BugreportCallbackImpl that holds the
 * completer. When the start is refused or throws SecurityException, it logs, clears user input,
 * sends a failure intent to a foreground service and removes that same notification.
 */
package com.google.android.apps.betterbug.bugreports;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BugreportParams;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.work.WorkerParameters;

import com.google.android.apps.common.inject.HasComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AppComponent;
import unnamed.BackoffPolicy;
import unnamed.BugReportActionHandler;
import unnamed.BugReportChecker;
import unnamed.BugReportFileUtil;
import unnamed.BugReportProgressManager;
import unnamed.BugReportIntents3;
import unnamed.BugreportCallbackImpl;
import unnamed.BugreportManagerWrapper;
import unnamed.CallbackToFutureAdapter;
import unnamed.ChangeNotifier;
import unnamed.ResultCompleter;
import unnamed.DatabaseHelper;
import unnamed.DeveloperOptionsUtil;
import unnamed.DockManagerUtil;
import unnamed.ErrorLogUtil;
import unnamed.ExecutorsCompat;
import unnamed.FeatureFlags;
import unnamed.Item;
import unnamed.ListenableFuture;
import unnamed.ListenableWorker;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.ProfileFeatures;
import unnamed.StateMachineHost;
import unnamed.SuccessResult;
import unnamed.SwitchConsumer;
import unnamed.TestManager;
import unnamed.WorkCompletionCallback;
import unnamed.WorkInputData;
import unnamed.WorkBuilder;
import unnamed.OneTimeWorkBuilder;
import unnamed.WorkScheduler;

public class BugReportStarterWorker extends ListenableWorker {
   /**
    * Set when startBugReport begins a report and passed to the progress notification as its start
    * time.
    */
   public long startTimeMillis;
   public final StateMachineHost notificationBuilder;
   public final DatabaseHelper settings;
   public final DockManagerUtil bugReportInitializer;
   public final ChangeNotifier executorFactory;
   public final ProfileFeatures bugReportStatus;
   /**
    * Created for each started report and holds the completer, report name, user input id and
    * analytics description for it.
    */
   public BugreportCallbackImpl callback;
   public final BugReportProgressManager progressManager;
   public final MetricsLogger eventLogger;
   final DeveloperOptionsUtil foregroundServiceManager;
   public final BugReportFileUtil bugReportNotifier;
   public final TestManager bugReportMetrics;
   public final ExecutorService executor;
   public final NotificationManager notificationManager;
   public final BugreportManagerWrapper cancelManager;
   public static final LoggerFactory LOGGER = LoggerFactory.forClassName("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker");

   public BugReportStarterWorker(
      Context context, WorkerParameters workerParams, Application application
   ) {
      super(context, workerParams);
      AppComponent appComponent = (AppComponent)((HasComponent)application).getComponent();
      appComponent.getClass();
      this.cancelManager = Objects.requireNonNull(appComponent.getBugreportManagerWrapper());
      // The notification builder is given its own progress manager from the same component getter
      // that progressManager uses below.
      this.notificationBuilder = new StateMachineHost(
         appComponent.getApplicationContext(), Objects.requireNonNull(appComponent.getBugReportProgressManager())
      );
      this.progressManager = Objects.requireNonNull(appComponent.getBugReportProgressManager());
      this.eventLogger = Objects.requireNonNull(appComponent.getMetricsLogger());
      this.settings = Objects.requireNonNull(appComponent.getDatabaseHelper());
      this.foregroundServiceManager = appComponent.getDeveloperOptionsUtil();
      this.bugReportInitializer = new DockManagerUtil(appComponent.getApplicationContext());
      this.executorFactory = Objects.requireNonNull(appComponent.getChangeNotifier());
      this.executor = Objects.requireNonNull(appComponent.getExecutorService());
      this.bugReportStatus = Objects.requireNonNull(appComponent.getProfileFeatures());
      this.bugReportNotifier = appComponent.getBugReportFileUtil();
      this.bugReportMetrics = Objects.requireNonNull(appComponent.getTestManager());
      this.notificationManager = context.getSystemService(NotificationManager.class);
   }

   @Override
   public final ListenableFuture startWork() {
      String action = this.getInputData().getString("KEY_BUG_REPORT_ACTION");
      LOGGER.atInfo()
         .withInjectedLogSite(
            "com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
            "startWork",
            148,
            "BugReportStarterWorker.java"
         )
         .log("startWork with action %s, work ID: %s", action, this.getId());
      // Attempt counts start at 0, so runs 0 through 3 proceed. The fifth run returns success,
      // which ends the retries without doing the work.
      if (this.getRunAttemptCount() > 3) {
         LOGGER.atWarning()
            .withInjectedLogSite(
               "com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
               "startWork",
               151,
               "BugReportStarterWorker.java"
            )
            .log("Too many tries, give up");
         return ExecutorsCompat.immediateFuture(new SuccessResult());
      } else {
         // On any retry, a report left by an earlier attempt is cancelled and the report name is
         // passed to dismissUserInput before the action runs again.
         if (this.getRunAttemptCount() > 0) {
            LOGGER.atInfo()
               .withInjectedLogSite(
                  "com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
                  "startWork",
                  162,
                  "BugReportStarterWorker.java"
               )
               .log("work retried, cancel ongoing bugreport and enqueue again");
            this.cancelManager.cancelBugreport();
            this.progressManager.dismissUserInput(this.getInputData().getString("KEY_BUG_REPORT_NAME"));
         }

         // When isAtLeastS() is false the work ends as success without doing anything; the log
         // names API level 31 as the requirement.
         if (!ErrorLogUtil.isAtLeastS()) {
            LOGGER.atWarning()
               .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker", "startWork", 171, "BugReportStarterWorker.java")
               .log("BugreportManager.BugreportCallback requires API level 31");
            return ExecutorsCompat.immediateFuture(new SuccessResult());
         } else {
            ListenableFuture future;
            // START uses handler variant 1 and RETRIEVE uses variant 0; any other or missing
            // action finishes at once as success.
            if (java.util.Objects.equals(action, "ACTION_TYPE_START_BUG_REPORT")) {
               future = CallbackToFutureAdapter.getFuture(new BugReportActionHandler(this, 1));
            } else {
               if (!java.util.Objects.equals(action, "ACTION_TYPE_RETRIEVE_BUG_REPORT")) {
                  return ExecutorsCompat.immediateFuture(new SuccessResult());
               }

               future = CallbackToFutureAdapter.getFuture(new BugReportActionHandler(this, 0));
            }

            // The completion callback runs on the worker's executor once the future finishes,
            // whatever its result.
            future.addListener(new WorkCompletionCallback(this, 14), this.executor);
            return future;
         }
      }
   }

   public final void startBugReport(ResultCompleter completer, WorkInputData workerInput, String analyticsDescription) {
      BugReportProgressManager progressManager = this.progressManager;
      String originalBugReportName = workerInput.getString("KEY_BUG_REPORT_NAME");
      String userInputId = workerInput.getString("KEY_USER_INPUT_ID");
      // A name that isUserInputDismissed does not report is treated as cancelled before start.
      // Cleanup runs and the work completes without calling the bugreport API.
      if (!progressManager.isUserInputDismissed(originalBugReportName)) {
         this.cleanUpWhenBugReportCanceledBeforeStart(originalBugReportName, userInputId);
         completer.set(new SuccessResult());
      } else {
         // The start time is taken before the progress notification is built, so both use the same
         // value.
         this.startTimeMillis = System.currentTimeMillis();
         String screenshotName = workerInput.getString("KEY_SCREENSHOT_NAME");
         boolean useDeferConsent = workerInput.getBoolean("KEY_USE_DEFERRED_CONSENT", false);
         // Touch data is included unless the input sets it to false; bugReportMode is used only on
         // the deferred-consent path.
         boolean includeTouchData = workerInput.getBoolean("KEY_INCLUDE_TOUCH_DATA", true);
         int bugReportMode = workerInput.getInt("KEY_BUG_REPORT_MODE");
         // Old files are removed before a new report only when the feature flag is on.
         if (FeatureFlags.isOldFileCleanupEnabled()) {
            this.bugReportNotifier.cleanUpOldFiles();
         }

         LOGGER.atInfo()
            .withInjectedLogSite(
               "com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
               "startBugReport",
               255,
               "BugReportStarterWorker.java"
            )
            .log(
               "start bugreport: %s, useDeferConsent: %b, includeTouchData: %b, userInputId: %s, bugReportMode: %d, newBugReportName: %s",
               originalBugReportName,
               useDeferConsent,
               includeTouchData,
               userInputId,
               bugReportMode,
               null
            );
         // The reference is recorded before the API call, so a cancel request handled by
         // BugReportCancellationWorker while the start is under way can match it.
         this.progressManager.setPendingBugreportReference(originalBugReportName, userInputId);
         // Posts the notification at zero progress; both failure paths later cancel this same
         // notification id.
         this.notificationManager
            .notify(2131362077, this.notificationBuilder.buildProgressNotification(0.0F, this.startTimeMillis));

         label124: {
            boolean isStarted;
            try {
               BugreportParams bugreportParams;
               // The deferred path passes the caller's mode plus a second argument. The other path
               // uses a fixed single-argument form and ignores KEY_BUG_REPORT_MODE.
               if (useDeferConsent) {
                  bugreportParams = new BugreportParams(bugReportMode, 2);
               } else {
                  bugreportParams = new BugreportParams(1);
               }

               this.callback = new BugreportCallbackImpl(
                  this, completer, originalBugReportName, userInputId, false, null, analyticsDescription
               );
               // A non-empty screenshot name selects the wrapper call that also takes a
               // screenshot.
               if (!TextUtils.isEmpty(screenshotName)) {
                  isStarted = this.cancelManager
                     .startBugreportAndScreenshot(originalBugReportName, screenshotName, bugreportParams, includeTouchData, this.callback);
               } else {
                  isStarted = this.cancelManager
                     .startBugreport(originalBugReportName, bugreportParams, includeTouchData, this.callback);
               }
            } catch (SecurityException exception) {
               // The SecurityException is logged and counted as a device that is not allowlisted.
               // The break then leaves the labelled block so this case shares the not-started
               // failure handling below.
               ErrorLogUtil.logException(
                  LOGGER.atSevere(),
                  "Cannot use bugreport api on the current device",
                  "com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
                  "startBugReport",
                  '\u0126',
                  "BugReportStarterWorker.java",
                  exception
               );
               this.eventLogger.log(LogEventCode.BUGREPORT_FAILURE_DEVICE_NOT_ALLOWLISTED);
               break label124;
            }

            // On success the method returns without setting the completer, which stays with the
            // callback created above.
            if (isStarted) {
               BugReportChecker.logDumpIfPermitted(this.getApplicationContext());
               DeveloperOptionsUtil foregroundServiceManager = this.foregroundServiceManager;
               // The Bluetooth snoop log mode is read only where the setting is supported, and is
               // handed to the consumer only when present.
               if (foregroundServiceManager.isBluetoothSnoopLogModeSettingSupported(this.getApplicationContext())) {
                  foregroundServiceManager
                     .getBluetoothSnoopLogMode(this.getApplicationContext())
                     .ifPresent(new SwitchConsumer(this, 8));
               }

               return;
            }
         }

         // Reached when the start call returns false or throws SecurityException.
         LOGGER.atSevere()
            .withInjectedLogSite(
               "com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
               "startBugReport",
               315,
               "BugReportStarterWorker.java"
            )
            .log("Failed to start bugreport api.");
         this.eventLogger.log(LogEventCode.BUGREPORT_FAILURE_NOT_STARTED);
         this.bugReportMetrics.disableTcpdumpIfNeeded();
         // The pending input ids are fetched before clearUserInputInProcess and passed into the
         // failure intent. The code -1 used here differs from the -2 used by
         // cleanUpWhenBugReportCanceledBeforeStart.
         List<String> userInputs = progressManager.getPendingUserInputIdList();
         progressManager.clearUserInputInProcess();
         this.getApplicationContext().startForegroundService(BugReportIntents3.createBugReportFailedIntent(
            new ArrayList<>(userInputs), originalBugReportName, -1, analyticsDescription
         ));
         this.notificationManager.cancel(2131362077);
         // Deferred-consent reports fail without a toast; all others show a long toast.
         if (!useDeferConsent) {
            // Toast needs a Looper on the calling thread, and a worker thread may have none, so
            // one is prepared first.
            if (Looper.myLooper() == null) {
               Looper.prepare();
            }

            Toast.makeText(this.getApplicationContext(), 2131952064, Toast.LENGTH_LONG).show();
         }

         // A failed start still completes with success, so the work is not retried with backoff.
         completer.set(new SuccessResult());
      }
   }

   /**
    * Records the cancelled-before-start metric and disables tcpdump if needed. It then clears
    * in-process input and sends a failure intent that lists only this input id, with code -2 and
    * no analytics description. Finally it removes the progress notification.
    */
   public final void cleanUpWhenBugReportCanceledBeforeStart(String bugReportName, String userInputId) {
      LOGGER.atInfo()
         .withInjectedLogSite(
            "com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
            "cleanUpWhenBugReportCanceledBeforeStart",
            400,
            "BugReportStarterWorker.java"
         )
         .log(
            "incomingBugReportReferencesSet doesn't contain bugreport: %s, userInputId: %s",
            bugReportName,
            userInputId
         );
      this.eventLogger.log(LogEventCode.BUGREPORT_CANCELED_BEFORE_STARTED);
      this.bugReportMetrics.disableTcpdumpIfNeeded();
      this.progressManager.clearUserInputInProcess();
      this.getApplicationContext().startForegroundService(BugReportIntents3.createBugReportFailedIntent(
         new ArrayList<>(Collections.singleton(userInputId)), bugReportName, -2, null
      ));
      this.notificationManager.cancel(2131362077);
   }

   public static void enqueueBugReportStarterWork(Context context, WorkInputData inputData) {
      // The exponential backoff from 2 seconds spaces out the retries that startWork counts
      // through getRunAttemptCount.
      WorkBuilder requestBuilder = new OneTimeWorkBuilder(BugReportStarterWorker.class);
      requestBuilder.setInputData(inputData);
      requestBuilder.setBackoffPolicy(BackoffPolicy.EXPONENTIAL);
      requestBuilder.setBackoffDelay(2, TimeUnit.SECONDS);
      Item oneTimeWorkRequest = requestBuilder.build();
      LOGGER.atInfo()
         .withInjectedLogSite(
            "com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
            "enqueueBugReportStarterWork",
            139,
            "BugReportStarterWorker.java"
         )
         .log(
            "enqueueBugReportStarterWork, enqueue request id: %s",
            oneTimeWorkRequest.id
         );
      // Enqueued as unique work under one fixed name, with 4 passed as the policy for an existing
      // request of that name.
      WorkScheduler.getInstance(context)
         .enqueueUniqueWork(
            "com.google.android.apps.betterbug.bugreports.BugReportStarterWorker.takeBugReport",
            4,
            oneTimeWorkRequest
         );
   }
}
