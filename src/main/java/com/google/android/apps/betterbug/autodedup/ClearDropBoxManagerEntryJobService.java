/*
 * Periodic job that removes old drop box entries through a background task when the auto-dedup
 * flag is on, drop box permission is granted and deduplication analysis is off. onCreate builds a
 * DropBoxDeduper from AppComponent dependencies and keeps the component's executor; onStartJob
 * checks the gates and submits a TaskRunnable2 with this service and the job parameters. It
 * mirrors ClearDetectedIssueJobService, which needs deduplication analysis on, so one setting
 * selects exactly one cleanup path when the other checks pass.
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
import unnamed.DatabaseHelper;
import unnamed.DropBoxDeduper;
import unnamed.FeatureFlags;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.PermissionUtil;
import unnamed.ProfileFeatures;
import unnamed.TaskRunnable2;
import unnamed.UploadHelper;

/** JobService that removes older drop box entries. */
public class ClearDropBoxManagerEntryJobService extends JobService {
  public static final LoggerFactory logger = LoggerFactory.forClassName(
      "com/google/android/apps/betterbug/autodedup/ClearDropBoxManagerEntryJobService");
  /**
   * Null until onCreate; public, and the submitted task receives this service instance.
   */
  public DropBoxDeduper clearer;
  ExecutorService executor;

  @Override
  public void onCreate() {
    // A null from the component or from any getClass()-checked value throws NullPointerException
    // during onCreate.
    AppComponent appComponent = (AppComponent) ((HasComponent) getApplicationContext()).getComponent();
    appComponent.getClass();
    Context appContext = appComponent.getApplicationContext();
    appComponent.getAppContext2().getClass();
    DatabaseHelper store = appComponent.getDatabaseHelper();
    store.getClass();
    AppInfoUtil appInfoUtil = appComponent.getAppInfoUtil();
    appInfoUtil.getClass();
    BugTracker bugTracker = appComponent.getBugTracker();
    UploadHelper uploadHelper = appComponent.getUploadHelper();
    MetricsLogger metricsLogger = appComponent.getMetricsLogger();
    metricsLogger.getClass();
    // Unlike the DetectedIssueUtil path, this clearer takes no component registry or profile
    // features; BugTracker and UploadHelper are passed without a null check.
    clearer = new DropBoxDeduper(
        appContext,
        store,
        appInfoUtil,
        uploadHelper,
        bugTracker,
        metricsLogger);
    ExecutorService service = appComponent.getExecutorService();
    service.getClass();
    executor = service;
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    // The negated last check is what separates this job from the detected-issue cleanup.
    if (FeatureFlags.isAutoDedupFeatureEnabled() && PermissionUtil.isDropBoxPermissionGranted(this)
        && !ProfileFeatures.isDeduplicationAnalysisEnabled(this)) {
      logger
          .atInfo()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/ClearDropBoxManagerEntryJobService", "onStartJob",
              51, "ClearDropBoxManagerEntryJobService.java")
          .log("Remove old drop box entries.");
      // After submitting, true keeps the job open until jobFinished is called; the 13 goes to
      // TaskRunnable2 unchanged.
      executor.execute(new TaskRunnable2(this, params, 13));
      return true;
    } else {
      // The message prints the deduplication-analysis value, which is true when that check is what
      // blocked the run.
      logger
          .atWarning()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/ClearDropBoxManagerEntryJobService", "onStartJob",
              46, "ClearDropBoxManagerEntryJobService.java")
          .log(
              "Do not update drop box entries, isDetectedIssueSectionV2Enabled() is %b",
              ProfileFeatures.isDeduplicationAnalysisEnabled(this));
      return false;
    }
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // A stop before the task ends asks for a reschedule; the running task is left alone.
    return true;
  }
}
