/*
 * Periodic job that, when the auto-dedup flag, drop box permission and deduplication analysis are
 * all on, hands the removal of old detected issues to a background task. onCreate pulls
 * dependencies from the application's AppComponent, builds a DetectedIssueUtil into clearer and
 * keeps the component's executor. onStartJob then checks the gates and submits a TaskRunnable2
 * that gets this service and the job parameters, so it relies on onCreate having run first.
 * ClearDropBoxManagerEntryJobService has the same gates except that it needs deduplication
 * analysis off, so for any one setting at most one of the two runs.
 */
package com.google.android.apps.betterbug.autodedup;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.ExecutorService;

import unnamed.AppComponent;
import unnamed.AppInfoUtil;
import unnamed.BugTracker;
import unnamed.BugreportComponentRegistry;
import unnamed.DatabaseHelper;
import unnamed.DetectedIssueUtil;
import unnamed.FeatureFlags;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.PermissionUtil;
import unnamed.ProfileFeatures;
import unnamed.TaskRunnable2;
import unnamed.UploadHelper;

/** JobService that removes old detected issues. */
public class ClearDetectedIssueJobService extends JobService {
  public static final LoggerFactory logger = LoggerFactory.forClassName(
      "com/google/android/apps/betterbug/autodedup/ClearDetectedIssueJobService");

  /**
   * Set only in onCreate and null before it; public, and the task submitted in onStartJob receives
   * this service instance.
   */
  public DetectedIssueUtil clearer;
  ExecutorService executor;

  @Override
  public void onCreate() {
    // The application object must implement HasComponent and return an AppComponent, or these
    // casts throw ClassCastException.
    AppComponent appComponent = (AppComponent) ((HasComponent) getApplicationContext()).getComponent();
    // Each getClass() call on a fetched value acts as a null check: a null from the component
    // throws NullPointerException here in onCreate instead of later on the worker thread.
    appComponent.getClass();
    // Reads the static state of DetectedIssueUtil before it is constructed.
    Object unusedLogger = DetectedIssueUtil.logger;
    Context appContext = appComponent.getApplicationContext();
    // The getAppContext2 result is only null-checked and is not kept.
    appComponent.getAppContext2().getClass();
    DatabaseHelper store = appComponent.getDatabaseHelper();
    store.getClass();
    AppInfoUtil appInfoUtil = appComponent.getAppInfoUtil();
    appInfoUtil.getClass();
    // BugTracker and UploadHelper go to the DetectedIssueUtil without a null check.
    BugTracker bugTracker = appComponent.getBugTracker();
    UploadHelper uploadHelper = appComponent.getUploadHelper();
    MetricsLogger metricsLogger = appComponent.getMetricsLogger();
    metricsLogger.getClass();
    BugreportComponentRegistry registry = appComponent.getBugreportComponentRegistry();
    registry.getClass();
    ProfileFeatures profileFeatures = appComponent.getProfileFeatures();
    profileFeatures.getClass();
    clearer = new DetectedIssueUtil(
        appContext,
        store,
        appInfoUtil,
        uploadHelper,
        bugTracker,
        metricsLogger,
        registry,
        profileFeatures);
    ExecutorService service = appComponent.getExecutorService();
    service.getClass();
    executor = service;
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    // All three checks must pass, and && stops at the first false one.
    if (FeatureFlags.isAutoDedupFeatureEnabled() && PermissionUtil.isDropBoxPermissionGranted(this)
        && ProfileFeatures.isDeduplicationAnalysisEnabled(this)) {
      logger
          .atInfo()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/ClearDetectedIssueJobService", "onStartJob", 54,
              "ClearDetectedIssueJobService.java")
          .log("Remove old detected issues.");
      // Returning true tells JobScheduler the work goes on in another thread, so the job stays
      // open until jobFinished is called for these params; the 12 is passed to TaskRunnable2 as it
      // stands.
      executor.execute(new TaskRunnable2(this, params, 12));
      return true;
    } else {
      // Whichever check failed, the warning prints only the deduplication-analysis value;
      // returning false ends the job at once.
      logger
          .atWarning()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/ClearDetectedIssueJobService", "onStartJob", 49,
              "ClearDetectedIssueJobService.java")
          .log(
              "Do not update detected issues, isDetectedIssueSectionV2Enabled() is %b",
              ProfileFeatures.isDeduplicationAnalysisEnabled(this));
      return false;
    }
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // Returning true asks JobScheduler to reschedule the job if it is stopped early; nothing here
    // cancels the task already on the executor.
    return true;
  }
}
