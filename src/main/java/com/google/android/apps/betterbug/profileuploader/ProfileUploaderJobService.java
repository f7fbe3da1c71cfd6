/*
 * A JobScheduler job for profile uploading that performs no upload. onCreate resolves dependencies
 * from the application's AppComponent and keeps only the ProfcollectUtil. onStartJob then asks
 * that collector to log its status and logs that Profcollect is disabled.
 */
package com.google.android.apps.betterbug.profileuploader;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.ExecutorService;

import unnamed.AppComponent;
import unnamed.LoggerFactory;
import unnamed.ProfcollectUtil;

public class ProfileUploaderJobService extends JobService {
    public static final LoggerFactory logger = LoggerFactory.getLogger(
            "com/google/android/apps/betterbug/profileuploader/ProfileUploaderJobService");

    ProfcollectUtil profileCollector;

    @Override
    public final void onCreate() {
        super.onCreate();
        AppComponent component = ((AppComponent) ((HasComponent) getApplicationContext())
                .getComponent());
        // The getClass() calls are null checks; the executor and the other fetched objects are not
        // stored.
        component.getClass();
        ExecutorService executorService = component.getExecutorService();
        executorService.getClass();
        profileCollector = component.getProfcollectUtil();
        component.getIssueServiceClient();
        component.getIssueBodyCreator();
        component.getDatabaseHelper().getClass();
        component.getMetricsLogger().getClass();
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        profileCollector.logProfcollectStatus();
        (logger.atInfo())
                .withLogSite("com/google/android/apps/betterbug/profileuploader/ProfileUploaderJobService",
                        "onStartJob", 98, "ProfileUploaderJobService.java")
                .info("Profcollect disabled.");
        // Returning false tells JobScheduler the job is already finished, so no jobFinished call
        // is expected.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // This applies only if the job is stopped while running; true asks for a reschedule.
        return true;
    }
}
