/*
 * Cancels bug reports as androidx.work background work. The static helpers build one-time requests
 * whose input data carries either the cancel-ongoing flag or a bug report reference; each request
 * is tagged TAG_CANCEL_BUG_REPORT and uses exponential backoff. doWork reads those keys, plus a
 * cancel-all flag, and acts through the BugreportManagerWrapper and BugReportProgressManager taken
 * from the application component. removePendingBugReportReferenceAndCancel counts the pending user
 * inputs to decide whether to enqueue a cancel or only drop one input id.
 */
package com.google.android.apps.betterbug.bugreports;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.apps.common.inject.HasComponent;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.AppComponent;
import unnamed.BackoffPolicy;
import unnamed.BugReportProgressManager;
import unnamed.BugreportManagerWrapper;
import unnamed.DataBuilderUtils;
import unnamed.Item;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.OneTimeWorkBuilder;
import unnamed.PrefsUtil;
import unnamed.SuccessResult;
import unnamed.SwitchPredicate;
import unnamed.WorkScheduler;
import unnamed.WorkBuilder;
import unnamed.WorkResult;

public class BugReportCancellationWorker extends Worker {
   final BugreportManagerWrapper cancelManager;
   final BugReportProgressManager progressManager;
   private final Context appContext;
   public static final LoggerFactory LOGGER = LoggerFactory.forClassName("com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker");

   public BugReportCancellationWorker(
      Context context, WorkerParameters workerParams, Application application
   ) {
      super(context, workerParams);
      this.appContext = context;
      // The Application must implement HasComponent and return an AppComponent; otherwise these
      // casts throw ClassCastException.
      AppComponent appComponent = (AppComponent)((HasComponent)application).getComponent();
      appComponent.getClass();
      // requireNonNull makes construction fail at once when a dependency is missing, rather than
      // later inside doWork.
      this.cancelManager = Objects.requireNonNull(appComponent.getBugreportManagerWrapper());
      this.progressManager = Objects.requireNonNull(appComponent.getBugReportProgressManager());
   }

   @Override
   public final WorkResult doWork() {
      // Both flags default to false, so a request carrying only a reference reaches the third
      // branch. If both flags are set, cancel-all wins because it is checked first.
      boolean cancelAll = this.getInputData().getBoolean("EXTRA_CANCEL_ALL_BUGREPORTS", false);
      boolean cancelOngoing = this.getInputData().getBoolean("EXTRA_CANCEL_ONGOING_BUG_REPORT", false);
      if (cancelAll) {
         LOGGER.atInfo()
            .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker", "doWork", 130, "BugReportCancellationWorker.java")
            .log("doWork to cancel all bugreports %s", this.progressManager.dismissedUserInputIds);
         // The deferred-consent preference cleanup runs only when some dismissed id matches
         // SwitchPredicate(7).
         if (this.progressManager.dismissedUserInputIds.stream().anyMatch(new SwitchPredicate(7))) {
            SharedPreferences sharedPreferences = PrefsUtil.getPreferences(this.appContext);
            // The empty-string default means a missing UUID skips the cleanup; the other three
            // keys are read only so they can be logged.
            String ramdumpUuid = sharedPreferences.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_RAMDUMP_UUID", "");
            if (!ramdumpUuid.isEmpty()) {
               String crashSignature = sharedPreferences.getString(
                  "KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_CRASH_SIGNATURE", ""
               );
               String requestVersionField = sharedPreferences.getString(
                  "KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_REQUEST_VERSION_FIELD", ""
               );
               String subsystem = sharedPreferences.getString(
                  "KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_SUBSYSTEM", ""
               );
               LOGGER.atWarning()
                  .withInjectedLogSite(
                     "com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker",
                     "doWork",
                     154,
                     "BugReportCancellationWorker.java"
                  )
                  .log(
                     "doWork to cancel all bugreports, ssr deferred consent bug report is still in queue, ssrRamdumpUuid: %s, ssrCrashSignature: %s, ssrRequestVersionField: %s, ssrSubsystem: %s",
                     ramdumpUuid,
                     crashSignature,
                     requestVersionField,
                     subsystem
                  );
               // All four keys are removed in one editor. apply() commits them asynchronously, so
               // doWork does not wait for the write.
               sharedPreferences.edit()
                  .remove("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_RAMDUMP_UUID")
                  .remove("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_CRASH_SIGNATURE")
                  .remove("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_REQUEST_VERSION_FIELD")
                  .remove("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_SUBSYSTEM")
                  .apply();
            }
         }

         // The dismissed set is cleared before cancelBugreport whether or not any stored UUID was
         // found.
         this.progressManager.dismissedUserInputIds.clear();
         this.cancelManager.cancelBugreport();
      } else if (cancelOngoing) {
         LOGGER.atInfo()
            .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker", "doWork", 177, "BugReportCancellationWorker.java")
            .log("doWork to cancel ongoing %s", this.progressManager.getPendingBugreportReference());
         // Cancels whatever report is running without comparing references, unlike the third
         // branch.
         this.cancelManager.cancelBugreport();
      } else {
         String bugreportReference = this.getInputData().getString("EXTRA_BUGREPORT_REFERENCE_TO_CANCEL");
         LOGGER.atInfo()
            .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker", "doWork", 183, "BugReportCancellationWorker.java")
            .log("doWork to cancel %s", bugreportReference);
         // A null or empty reference ends the work with a success result, so no backoff retry
         // follows.
         if (TextUtils.isEmpty(bugreportReference)) {
            LOGGER.atWarning()
               .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker", "doWork", 186, "BugReportCancellationWorker.java")
               .log("No designated bugreport to cancel");
            return new SuccessResult();
         }

         // A reference equal to the pending one stops the running report; otherwise a reference
         // found through isUserInputDismissed is restored; any other reference is ignored. For
         // example, with "r1" pending, a request for "r1" cancels the report, while a request for
         // "r2" goes to the isUserInputDismissed check.
         if (!TextUtils.isEmpty(this.progressManager.getPendingBugreportReference())
            && this.progressManager.getPendingBugreportReference().equals(bugreportReference)) {
            LOGGER.atInfo()
               .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker", "doWork", 193, "BugReportCancellationWorker.java")
               .log("Cancel ongoing bugreport: %s", bugreportReference);
            this.cancelManager.cancelBugreport();
         } else if (this.progressManager.isUserInputDismissed(bugreportReference)) {
            LOGGER.atInfo()
               .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker", "doWork", 198, "BugReportCancellationWorker.java")
               .log("Remove awaiting bugreport: %s", bugreportReference);
            this.progressManager.restoreUserInput(bugreportReference);
         }
      }

      // Every path returns success, including when nothing matched, so this worker never enters
      // backoff.
      return new SuccessResult();
   }

   public static void cancelOngoingBugReport(Context context) {
      LOGGER.atInfo()
         .withInjectedLogSite(
            "com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker",
            "cancelOngoingBugReport",
            92,
            "BugReportCancellationWorker.java"
         )
         .log("request to cancel ongoing bug report");
      // The request carries only the cancel-ongoing flag, so doWork takes its second branch.
      WorkBuilder requestBuilder = new OneTimeWorkBuilder(BugReportCancellationWorker.class);
      LinkedHashMap inputValues = new LinkedHashMap<>();
      DataBuilderUtils.putBoolean("EXTRA_CANCEL_ONGOING_BUG_REPORT", true, inputValues);
      requestBuilder.setInputData(DataBuilderUtils.buildData(inputValues));
      // Retries back off exponentially from a two-second base, and the tag groups all cancel
      // requests built by this class.
      requestBuilder.setBackoffPolicy(BackoffPolicy.EXPONENTIAL);
      requestBuilder.setBackoffDelay(2, TimeUnit.SECONDS);
      requestBuilder.addTag("TAG_CANCEL_BUG_REPORT");
      Item oneTimeWorkRequest = requestBuilder.build();
      // Unlike the starter worker, this is not enqueued as unique work, so each call adds its own
      // request.
      WorkScheduler.getInstance(context).enqueue(oneTimeWorkRequest);
   }

   public static void cancelBugReport(Context context, String bugReportName) {
      LOGGER.atInfo()
         .withInjectedLogSite(
            "com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker",
            "cancelBugReport",
            77,
            "BugReportCancellationWorker.java"
         )
         .log("request to cancel bug report %s", bugReportName);
      WorkBuilder requestBuilder = new OneTimeWorkBuilder(BugReportCancellationWorker.class);
      LinkedHashMap inputValues = new LinkedHashMap<>();
      // Only the reference key is set, so doWork reaches its third branch and compares this name
      // with the pending reference.
      DataBuilderUtils.putString("EXTRA_BUGREPORT_REFERENCE_TO_CANCEL", bugReportName, inputValues);
      requestBuilder.setInputData(DataBuilderUtils.buildData(inputValues));
      requestBuilder.setBackoffPolicy(BackoffPolicy.EXPONENTIAL);
      requestBuilder.setBackoffDelay(2, TimeUnit.SECONDS);
      requestBuilder.addTag("TAG_CANCEL_BUG_REPORT");
      Item oneTimeWorkRequest = requestBuilder.build();
      WorkScheduler.getInstance(context).enqueue(oneTimeWorkRequest);
   }

   public static void removePendingBugReportReferenceAndCancel(
      Context context,
      BugReportProgressManager bugReportProgressManager,
      MetricsLogger loggingHelper,
      String bugReportName,
      String userInputId
   ) {
      // Exactly one pending user input means the report serves only that input, so the whole
      // report is cancelled by name. With two or more inputs, or none, the report keeps running
      // and only this input id is dropped; for example, pending {a, b} with userInputId a leaves
      // {b}.
      if (bugReportProgressManager.getPendingUserInputIdList().size() == 1) {
         LOGGER.atInfo()
            .withInjectedLogSite(
               "com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker",
               "removePendingBugReportReferenceAndCancelIfOnlyUsedByOneUserInput",
               112,
               "BugReportCancellationWorker.java"
            )
            .log("Deleting a generating bug report for single user input.");
         // The cancel metric is logged when the cancel is requested, before the worker has run.
         loggingHelper.log(LogEventCode.BUGREPORT_CANCEL);
         cancelBugReport(context, bugReportName);
      } else {
         LOGGER.atInfo()
            .withInjectedLogSite(
               "com/google/android/apps/betterbug/bugreports/BugReportCancellationWorker",
               "removePendingBugReportReferenceAndCancelIfOnlyUsedByOneUserInput",
               118,
               "BugReportCancellationWorker.java"
            )
            .log("Deleting a generating bug report for multiple user inputs.");
         // The set is edited directly through the manager's field, and the removal is logged under
         // the manager's logger and log site.
         HashSet pendingUserInputSet = bugReportProgressManager.pendingUserInputIds;
         BugReportProgressManager.LOG.atInfo()
            .withInjectedLogSite(
               "com/google/android/apps/betterbug/util/BugReportProgressManager",
               "removePendingUserInput",
               60,
               "BugReportProgressManager.java"
            )
            .log("remove pending userInputId (%s) from pendingUserInputSet %s", userInputId, pendingUserInputSet);
         // Removing an id that is not in the set leaves it unchanged.
         pendingUserInputSet.remove(userInputId);
      }
   }
}
