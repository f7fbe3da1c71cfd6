/*
 * Runs as a WorkManager job that starts a bug report with deferred consent and maps the outcome to
 * a work result. Input data picks the path: the legacy setup path uses the fixed prefix "setup_"
 * and mode 7, while the other path reads prefix and mode from EXTRA_BUGREPORT_PREFIX and
 * EXTRA_BUGREPORT_MODE. An empty result from Bugreports is retried while less than a day has
 * passed since EXTRA_ENQUEUE_TIMESTAMP_IN_MILLISECONDS and fails after that; a started report
 * gives success.
 */
package com.google.android.apps.betterbug.filebugux;

import android.app.Application;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.apps.common.inject.HasComponent;

import java.time.Instant;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import unnamed.AppComponent;
import unnamed.BugReportProgressManager;
import unnamed.Bugreports;
import unnamed.FailureResult;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.RetryResult;
import unnamed.SuccessResult;
import unnamed.WorkResult;

/** Starts a bugreport with deferred consent, retrying while the work is less than a day old. */
public final class DeferredConsentBugReportWorker extends Worker {
  public static final LoggerFactory logger =
      LoggerFactory.forClassName(
          "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportWorker");

  /**
   * One day held as an Instant that many milliseconds after the epoch, so it compares directly
   * with elapsed time expressed as an Instant.
   */
  private static final Instant retryWindow = Instant.ofEpochMilli(TimeUnit.DAYS.toMillis(1));

  /**
   * Context handed to Bugreports when starting the report.
   */
  private final Context context;

  final MetricsLogger eventLogger;

  final BugReportProgressManager bugReportGate;

  /**
   * Collaborators come from the Application's component, so the app has to implement HasComponent
   * and supply an AppComponent.
   */
  public DeferredConsentBugReportWorker(
      Context context, WorkerParameters workerParams, Application app) {
    super(context, workerParams);
    this.context = context;
    AppComponent component = (AppComponent) ((HasComponent) app).getComponent();
    this.eventLogger = component.getMetricsLogger();
    this.bugReportGate = component.getBugReportProgressManager();
  }

  @Override
  public final WorkResult doWork() {
    // A missing flag selects the non-legacy path.
    boolean isLegacySuwBugreport =
        getInputData().getBoolean("EXTRA_IS_LEGACY_SUW_BUGREPORT", false);
    // A missing or non-long timestamp counts as 0.
    Map values = getInputData().values;
    Object enqueueTimestamp = values.get("EXTRA_ENQUEUE_TIMESTAMP_IN_MILLISECONDS");
    final long enqueueTimeInMilliseconds =
        enqueueTimestamp instanceof Long ? (Long) enqueueTimestamp : 0L;
    Optional<String> bugReport;
    if (isLegacySuwBugreport) {
      bugReport =
          Bugreports.startBugreportDeferConsentWithPrefix(
              context, "setup_", 7, bugReportGate);
      logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportWorker",
              "doWork",
              84,
              "DeferredConsentBugReportWorker.java")
          .logArg("[legacy] start bugreport after setup %s", bugReport.orElse("no-bugreport"));
      // Logged on the legacy path whether or not the start worked, unlike the other path's event,
      // which is only logged after success.
      eventLogger.logEvent(LogEventCode.SUW_START_BUGREPORT_DEFER_CONSENT);
      if (bugReport.isEmpty()) {
        // now minus the enqueue time is an Instant whose epoch millis equal the elapsed time; e.g.
        // enqueued three hours ago gives three hours, inside the one-day window, so the work
        // retries, while a timestamp of 0 gives the whole current epoch time, far past a day, so
        // it fails at once.
        if (Instant.now().minusMillis(enqueueTimeInMilliseconds).isBefore(retryWindow)) {
          logger
              .atDebug()
              .withInjectedLogSite(
                  "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportWorker",
                  "doWork",
                  89,
                  "DeferredConsentBugReportWorker.java")
              .log("[legacy] retry to start bugreport after setup wizard");
          return new RetryResult();
        }
        logger
            .atDebug()
            .withInjectedLogSite(
                "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportWorker",
                "doWork",
                92,
                "DeferredConsentBugReportWorker.java")
            .log("[legacy] start bugreport after setup wizard failed");
        return new FailureResult();
      }
    } else {
      String bugReportPrefix = getInputData().getString("EXTRA_BUGREPORT_PREFIX");
      int bugReportMode = getInputData().getInt("EXTRA_BUGREPORT_MODE");
      bugReport =
          Bugreports.startBugreportDeferConsentWithPrefix(
              context, bugReportPrefix, bugReportMode, bugReportGate);
      logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportWorker",
              "doWork",
              103,
              "DeferredConsentBugReportWorker.java")
          .logArg("start deferred consent bugreport %s", bugReport.orElse("no-bugreport"));

      // Same retry rule as the legacy path, measured from the same enqueue timestamp.
      if (bugReport.isEmpty()) {
        if (Instant.now().minusMillis(enqueueTimeInMilliseconds).isBefore(retryWindow)) {
          logger
              .atDebug()
              .withInjectedLogSite(
                  "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportWorker",
                  "doWork",
                  109,
                  "DeferredConsentBugReportWorker.java")
              .log("retry to start bugreport after setup wizard");
          return new RetryResult();
        }
        logger
            .atDebug()
            .withInjectedLogSite(
                "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportWorker",
                "doWork",
                112,
                "DeferredConsentBugReportWorker.java")
            .log("start bugreport after setup wizard failed");
        return new FailureResult();
      }
      eventLogger.logEvent(LogEventCode.TAKING_DEFERRED_CONSENT_BUG_REPORT_FROM_BROADCAST_RECEIVER);
    }
    // Reached only after a bug report was started on either path.
    return new SuccessResult();
  }
}
