/*
 * Runs the incident-report upload as a JobScheduler job, which IncidentReportReceiver schedules as
 * job 30. onCreate pulls the service's collaborators from the application's AppComponent into
 * fields, and onStartJob passes the service itself to the upload task. When the feature flag is
 * on, onStartJob queues an IncidentUploadTask on the shared executor and attaches failure and
 * result handlers that receive the job parameters. When the flag is off, it clears the stored
 * reports instead. The static retryCount is shared with the receiver, which sets it to zero after
 * each successful schedule.
 */
package com.google.android.apps.betterbug.incidentuploader;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.net.Uri;
import android.os.IncidentManager;

import com.google.android.apps.common.inject.HasComponent;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.AppComponent;
import unnamed.ConsumerSwitch;
import unnamed.DatabaseHelper;
import unnamed.ErrorLogUtil;
import unnamed.HeartBeatStore;
import unnamed.IncidentUploadTask;
import unnamed.IssueServiceClient;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.ResultSource;
import unnamed.ServiceResultHandler;
import unnamed.SignInManager;
import unnamed.TaskFailureHandler;
import unnamed.FeatureFlags;
import unnamed.BugReportIntents3;

public class IncidentReportUploaderJobService extends JobService {
    public static final LoggerFactory logger;
    /**
     * Being static, it is shared across service instances in the process; IncidentReportReceiver
     * resets it to zero on each successful schedule.
     */
    public static int retryCount;

    public boolean uploadDisabled;

    public MetricsLogger clock;
    public IssueServiceClient uploadComponent;
    public DatabaseHelper networkMonitor;
    public SignInManager config;
    ExecutorService executor;
    public IncidentManager incidentManager;

    static {
        logger = LoggerFactory.getLogger(
                "com/google/android/apps/betterbug/incidentuploader"
                        + "/IncidentReportUploaderJobService");
    }

    /**
     * Closes the stream and swallows any IOException; a null stream is skipped.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Each getClass() below is a null check, so a missing dependency throws
        // NullPointerException while the service is created rather than during a job.
        // incidentManager is stored without such a check.
        AppComponent component = (AppComponent) ((HasComponent) getApplicationContext()).getComponent();
        component.getClass();
        uploadComponent = component.getIssueServiceClient();
        ExecutorService executorService = component.getExecutorService();
        executorService.getClass();
        executor = executorService;
        incidentManager = component.getIncidentManager();
        SignInManager signInManager = component.getSignInManager();
        signInManager.getClass();
        config = signInManager;
        DatabaseHelper databaseHelper = component.getDatabaseHelper();
        databaseHelper.getClass();
        networkMonitor = databaseHelper;
        MetricsLogger metricsLogger = component.getMetricsLogger();
        metricsLogger.getClass();
        clock = metricsLogger;
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        // If the isAtLeastQ check fails, neither branch runs and the job reports itself finished
        // by returning false.
        if (BugReportIntents3.isAtLeastQ()) {
            if (FeatureFlags.isIncidentUploaderEnabled()) {
                (logger.atInfo())
                        .withLogSite(
                                "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                                "onStartJob", 134, "IncidentReportUploaderJobService.java")
                        .info("Start to upload incident reports");
                // The store is created before the task so that the task and the listeners below
                // share its delegate, which is cast to a ResultSource to attach the handlers.
                HeartBeatStore heartBeatStore = new HeartBeatStore((byte[]) null);
                executor.execute(new IncidentUploadTask(this, heartBeatStore));
                Object obj = heartBeatStore.delegate;
                TaskFailureHandler failureHandler = new TaskFailureHandler(this, jobParameters, 0);
                ResultSource resultSource = (ResultSource) obj;
                // Both handlers receive this service and the job parameters.
                resultSource.addFailureListener(failureHandler);
                resultSource.addResultListener(new ServiceResultHandler(this, jobParameters, 4));
                // Returning true tells JobScheduler the work continues on another thread, so the
                // job stays active until jobFinished is called with these parameters.
                return true;
            } else {
                (logger.atInfo())
                        .withLogSite(
                                "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                                "onStartJob", 124, "IncidentReportUploaderJobService.java")
                        .info("IncidentUploader disabled. Delete all reports.");
                try {
                    // Uses the same key as IncidentReportReceiver, so both clear the same set of
                    // reports. The ConsumerSwitch mode here is 4, while the receiver uses 3. Any
                    // exception is logged and the method falls through to return false.
                    List<Uri> incidentReportList = incidentManager.getIncidentReportList(
                            IncidentReportReceiver.class.getName());
                    IncidentManager incidentManager = this.incidentManager;
                    incidentManager.getClass();
                    incidentReportList.forEach(new ConsumerSwitch(incidentManager, 4));
                } catch (Exception e) {
                    ErrorLogUtil.logError(logger.atSevere(), "Failed to delete incident reports.",
                            "com/google/android/apps/betterbug/incidentuploader"
                                    + "/IncidentReportUploaderJobService",
                            "onStartJob", '\u0082', "IncidentReportUploaderJobService.java", e);
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks JobScheduler to reschedule the job under its backoff policy if it is
        // stopped before finishing.
        return true;
    }
}
