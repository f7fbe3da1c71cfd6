/*
 * Runs the queued-bug upload as a JobService, allowing one job at a time. onCreate pulls every
 * collaborator from the application's AppComponent. onStartJob records the job id in runningJobId,
 * builds an UploadQueuedBugTask from those collaborators plus the job parameters and this service,
 * and runs it as an AsyncTask on the shared executor. While runningJobId is nonzero, later jobs
 * are refused; onStopJob cancels the task and sets the id back to 0.
 */
package com.google.android.apps.betterbug.upload;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppComponent;
import unnamed.BugTracker;
import unnamed.ChangeNotifier;
import unnamed.DatabaseHelper;
import unnamed.IssueBodyCreator;
import unnamed.LogRecord;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.ProfileFeatures;
import unnamed.ScreenCaptureHelper;
import unnamed.SignInManager;
import unnamed.UploadHelper;
import unnamed.UploadNotifier;
import unnamed.UploadQueuedBugTask;

/** Builds and uploads queued bugs. */
public class QueueUploaderJobService extends JobService {
  public static final LoggerFactory LOGGER =
      LoggerFactory.create("com/google/android/apps/betterbug/upload/QueueUploaderJobService");
  /**
   * Holds an Integer: 0 means no job running, any other value is the id of the running job. It is
   * public, so code outside this class can read or change it.
   */
  public final AtomicReference runningJobId = new AtomicReference(0);
  UploadQueuedBugTask uploadTask;
  ScreenCaptureHelper screenCaptureHelper;
  DatabaseHelper bugDao;
  IssueBodyCreator issueBodyCreator;
  ExecutorService executor;
  UploadHelper uploadHelper;
  UploadNotifier uploadNotifier;
  MetricsLogger metricsLogger;
  SignInManager signInManager;
  ProfileFeatures profileFeatures;
  ChangeNotifier changeNotifier;
  /**
   * Both constraint fields are filled from separate getBugTracker() calls in onCreate and handed
   * to the task as its last two arguments.
   */
  BugTracker networkConstraints;
  BugTracker chargingConstraints;

  @Override
  public final void onCreate() {
    // The application context must implement HasComponent, or the cast throws ClassCastException.
    HasComponent hasComponent = (HasComponent) getApplicationContext();
    AppComponent appComponent = (AppComponent) hasComponent.getComponent();
    appComponent.getClass();
    this.screenCaptureHelper = appComponent.getScreenCaptureHelperSecondaryProvider();
    DatabaseHelper databaseHelper = appComponent.getDatabaseHelper();
    // Each getClass() on a dependency is a null check that throws NullPointerException in onCreate
    // instead of later in the task.
    databaseHelper.getClass();
    this.bugDao = databaseHelper;
    this.issueBodyCreator = appComponent.getIssueBodyCreator();
    ExecutorService executorService = appComponent.getExecutorService();
    executorService.getClass();
    this.executor = executorService;
    this.uploadHelper = appComponent.getUploadHelper();
    this.uploadNotifier = appComponent.getUploadNotifier();
    // Only null-checks the context; the value is not kept.
    appComponent.getApplicationContext().getClass();
    MetricsLogger metricsLogger = appComponent.getSecondaryMetricsLogger();
    metricsLogger.getClass();
    this.metricsLogger = metricsLogger;
    SignInManager signInManager = appComponent.getSignInManager();
    signInManager.getClass();
    this.signInManager = signInManager;
    ProfileFeatures profileFeatures = appComponent.getProfileFeatures();
    profileFeatures.getClass();
    this.profileFeatures = profileFeatures;
    ChangeNotifier changeNotifier = appComponent.getChangeNotifier();
    changeNotifier.getClass();
    this.changeNotifier = changeNotifier;

    BugTracker baseTracker = appComponent.getBugTracker();
    this.networkConstraints = baseTracker;
    BugTracker baseTracker2 = appComponent.getBugTracker();
    this.chargingConstraints = baseTracker2;
    return;
  }

  @Override
  public final boolean onStartJob(JobParameters jobParameters) {
    // Returning false tells the scheduler no work is in progress for this job, so the second job
    // is dropped for this run rather than waiting.
    if (((Integer) this.runningJobId.get()).intValue() != 0) {
      LogRecord d = LOGGER.atInfo();
      d.withLogSite("com/google/android/apps/betterbug/upload/QueueUploaderJobService", "onStartJob", 98, "QueueUploaderJobService.java").log(
          "Job %d is executing, it won't execute job %d now.", runningJobId.get(),
          jobParameters.getJobId());
      return false;
    }
    LogRecord d = LOGGER.atInfo();
    d.withLogSite("com/google/android/apps/betterbug/upload/QueueUploaderJobService", "onStartJob", 104, "QueueUploaderJobService.java").log("Starting QueueUploaderJobService.");
    // Set before the task is built so any later onStartJob sees a running job.
    this.runningJobId.set(Integer.valueOf(jobParameters.getJobId()));
    this.uploadTask =
        new UploadQueuedBugTask(
            this.bugDao,
            this.issueBodyCreator,
            getApplicationContext(),
            jobParameters,
            this,
            this.uploadHelper,
            this.uploadNotifier,
            this.metricsLogger,
            this.signInManager,
            this.profileFeatures,
            this.changeNotifier,
            this.networkConstraints,
            this.chargingConstraints);
    AsyncTask asyncTask = this.uploadTask;
    Executor executor = this.executor;
    // executeOnExecutor runs the task on the injected executor instead of AsyncTask's default
    // serial executor; returning true tells the scheduler work continues after this method
    // returns.
    asyncTask.executeOnExecutor(executor, new Void[0]);
    return true;
  }

  @Override
  public final boolean onStopJob(JobParameters jobParameters) {
    // cancel(true) may interrupt the thread running the task.
    this.uploadTask.cancel(true);
    LogRecord d = LOGGER.atInfo();
    d.withLogSite("com/google/android/apps/betterbug/upload/QueueUploaderJobService", "onStopJob", 132, "QueueUploaderJobService.java").log("Job is stopped.");
    this.runningJobId.set(0);
    // Returning true asks the scheduler to reschedule the stopped job.
    return true;
  }
}
