package com.google.android.apps.betterbug.util.telephony;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.ExecutorService;

import unnamed.AppComponent;
import unnamed.LoggerFactory;
import unnamed.TelephonyInfoInquirer;

/** JobService to cache telephony info when invoking it. */
public class CacheTelephonyInfoJobService extends JobService {

  public TelephonyInfoInquirer telephonyInfoCache;

  ExecutorService executor;

  public static final LoggerFactory logger = LoggerFactory.forClassName(
      "com/google/android/apps/betterbug/util/telephony/CacheTelephonyInfoJobService");

  /** Sets up the executor and the telephony info cache. */
  @Override
  public final void onCreate() {
    super.onCreate();
    // The application object must implement HasComponent, or this cast fails when the service is
    // created.
    AppComponent component =
        (AppComponent) ((HasComponent) getApplication()).getComponent();
    ExecutorService service = component.getExecutorService();
    executor = service;
    telephonyInfoCache = new TelephonyInfoInquirer(
        component.getApplicationContext(), component.getCustomBuild());

  }

  /**
   * Starts job.
   * @return true if async method will be performed with executor, so that
   * the caller must wait JobFinished
   */
  @Override
  public final boolean onStartJob(final JobParameters jobParameters) {
    logger.atDebug()
        .withSourceLocation("com/google/android/apps/betterbug/util/telephony/CacheTelephonyInfoJobService",
            "onStartJob", 45, "CacheTelephonyInfoJobService.java")
        .log("CacheTelephonyInfoJobService job %d started",
            jobParameters.getJobId());
    // onStartJob must return quickly, so the update only gets handed to the executor and runs off
    // the main thread.
    executor.execute(() ->
        cacheTelephonyInfo(jobParameters));

    // Tells JobScheduler that the job will be asynchronously performed.
    return true;
  }

  /** Stops job. */
  @Override
  public final boolean onStopJob(JobParameters jobParameters) {
    logger.atDebug()
        .withSourceLocation("com/google/android/apps/betterbug/util/telephony/CacheTelephonyInfoJobService",
            "onStopJob", 59, "CacheTelephonyInfoJobService.java")
        .log("CacheTelephonyInfoJobService job %d stopped because %d",
            jobParameters.getJobId(),
            jobParameters.getStopReason());
    // Tells JobScheduler to reschedule the job.
    return true;
  }

  private Void cacheTelephonyInfo(JobParameters jobParameters) {
    telephonyInfoCache.getNetworkSimOperators();
    // Passing false reports completion, so a finished job is not rescheduled. Only a stop through
    // onStopJob asks for a retry.
    jobFinished(jobParameters, false);
    return null;
  }

}
