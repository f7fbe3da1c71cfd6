/*
 * Periodic job that scans drop box entries through a DropBoxDeduper when the auto-detected-issues
 * notification is enabled, deduplication analysis is off, drop box permission is granted and there
 * are no other user profiles. onCreate fills store, scanner, executor and eventBus from the
 * AppComponent; onStartJob submits a ScanDropBoxEntriesTask given this service and the job
 * parameters. ScanDetectedIssueJobService differs only in needing deduplication analysis on, so
 * one setting selects one scan path.
 */
package com.google.android.apps.betterbug.autodedup;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.ExecutorService;

import unnamed.AppComponent;
import unnamed.AppInfoUtil;
import unnamed.AutoDetectingControlAccess;
import unnamed.BugReportIntents3;
import unnamed.BugTracker;
import unnamed.DatabaseHelper;
import unnamed.DropBoxDeduper;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.PermissionUtil;
import unnamed.ProfileFeatures;
import unnamed.ScanDropBoxEntriesTask;
import unnamed.UploadHelper;

/** JobService that scans drop box entries for detected issues. */
public class ScanDropBoxManagerEntryJobService extends JobService {
  public static final LoggerFactory logger = LoggerFactory.forClassName("com/google/android/apps/betterbug/autodedup/ScanDropBoxManagerEntryJobService");
  /**
   * Set in onCreate; public, and the submitted task receives this service instance.
   */
  public DropBoxDeduper scanner;
  public DatabaseHelper store;
  ExecutorService executor;
  /**
   * Holds a MetricsLogger despite the field name.
   */
  public MetricsLogger eventBus;

  @Override
  public void onCreate() {
    AppComponent appComponent = (AppComponent) ((HasComponent) getApplicationContext()).getComponent();
    appComponent.getClass();
    appComponent.getAppContext2().getClass();
    // store and the scanner's DatabaseHelper come from two separate getDatabaseHelper calls.
    DatabaseHelper databaseHelper = appComponent.getDatabaseHelper();
    databaseHelper.getClass();
    store = databaseHelper;
    Context appContext = appComponent.getApplicationContext();
    appComponent.getAppContext2().getClass();
    DatabaseHelper scannerStore = appComponent.getDatabaseHelper();
    scannerStore.getClass();
    AppInfoUtil appInfoUtil = appComponent.getAppInfoUtil();
    appInfoUtil.getClass();
    BugTracker bugTracker = appComponent.getBugTracker();
    UploadHelper uploadHelper = appComponent.getUploadHelper();
    MetricsLogger scannerMetricsLogger = appComponent.getMetricsLogger();
    scannerMetricsLogger.getClass();
    // The deduper gets no component registry or profile features; BugTracker and UploadHelper go
    // in without a null check.
    scanner = new DropBoxDeduper(
        appContext,
        scannerStore,
        appInfoUtil,
        uploadHelper,
        bugTracker,
        scannerMetricsLogger);
    ExecutorService service = appComponent.getExecutorService();
    service.getClass();
    executor = service;
    // A second MetricsLogger fetch fills eventBus, apart from the one passed to scanner.
    MetricsLogger metricsLogger = appComponent.getMetricsLogger();
    metricsLogger.getClass();
    eventBus = metricsLogger;
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    // The negated deduplication check is the only difference from the detected-issue scan gate; &&
    // stops at the first false check.
    if (AutoDetectingControlAccess.getEnableAutoDetectedIssuesNotification()
        && !ProfileFeatures.isDeduplicationAnalysisEnabled(this)
        && PermissionUtil.isDropBoxPermissionGranted(this)
        && !BugReportIntents3.hasOtherUserProfiles(this)) {
      logger
          .atInfo()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/ScanDropBoxManagerEntryJobService", "onStartJob", 70,
              "ScanDropBoxManagerEntryJobService.java")
          .log("Scan drop box entries.");
      // true keeps the job running until jobFinished is called for these params.
      executor.execute(new ScanDropBoxEntriesTask(this, params));
      return true;
    } else {
      // The printed value is true when deduplication analysis is what blocked the scan.
      logger
          .atWarning()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/ScanDropBoxManagerEntryJobService", "onStartJob", 65,
              "ScanDropBoxManagerEntryJobService.java")
          .log(
              "Do not scan drop box entries, isDetectedIssueSectionV2Enabled() = %b",
              ProfileFeatures.isDeduplicationAnalysisEnabled(this));
      return false;
    }
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // An early stop asks for a reschedule without touching the running task.
    return true;
  }
}
