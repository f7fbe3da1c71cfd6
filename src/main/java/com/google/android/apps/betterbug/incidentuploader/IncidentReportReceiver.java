/*
 * Reacts to broadcasts by either discarding pending incident reports or arranging for them to be
 * uploaded. On each receive it takes the IncidentManager from the application's AppComponent. If
 * the incident-uploader flag is off, it lists the reports stored under this receiver's class name
 * and hands each one to a ConsumerSwitch. Otherwise, for the incident-report-ready action only, it
 * schedules IncidentReportUploaderJobService as persisted job 30, unless that job is already
 * pending. A successful schedule resets the job service's static retryCount.
 */
package com.google.android.apps.betterbug.incidentuploader;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IncidentManager;

import com.google.android.apps.common.inject.HasComponent;

import java.util.List;

import unnamed.AppComponent;
import unnamed.AppVersionProvider;
import unnamed.ConsumerSwitch;
import unnamed.ErrorLogUtil;
import unnamed.FeatureFlags;
import unnamed.LoggerFactory;

public class IncidentReportReceiver extends BroadcastReceiver {
    private static final LoggerFactory logger;

    IncidentManager incidentManager;

    static {
        logger = LoggerFactory.getLogger(
                "com/google/android/apps/betterbug/incidentuploader/IncidentReportReceiver");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The application context must implement HasComponent and return an AppComponent, or this
        // cast throws ClassCastException.
        AppComponent component = (AppComponent) ((HasComponent) context.getApplicationContext())
                .getComponent();
        // getClass() acts as a null check, so a null component throws NullPointerException here
        // rather than later.
        component.getClass();
        incidentManager = component.getIncidentManager();
        if (!FeatureFlags.isIncidentUploaderEnabled()) {
            // Uploading is off, so every pending report is dropped.
            (logger.atInfo())
                    .withLogSite("com/google/android/apps/betterbug/incidentuploader/IncidentReportReceiver",
                            "onReceive", 31, "IncidentReportReceiver.java")
                    .info("IncidentUploader disabled. Delete all reports.");
            try {
                // The list is keyed by this receiver's class name, the same key the job service
                // uses when it clears reports. Any exception from the listing or from the
                // per-report consumer is caught below, logged, and ends the broadcast without
                // rethrowing.
                List<Uri> incidentReportList = incidentManager.getIncidentReportList(
                        IncidentReportReceiver.class.getName());
                IncidentManager incidentManager = this.incidentManager;
                incidentManager.getClass();
                incidentReportList.forEach(new ConsumerSwitch(incidentManager, 3));
                return;
            } catch (Exception e) {
                ErrorLogUtil.logError(logger.atSevere(), "Failed to delete incident reports.",
                        "com/google/android/apps/betterbug/incidentuploader/IncidentReportReceiver",
                        "onReceive", '%', "IncidentReportReceiver.java", e);
                return;
            }
        }
        // When the flag is on, any other action falls through and does nothing.
        if ("android.intent.action.INCIDENT_REPORT_READY".equals(intent.getAction())) {
            LoggerFactory loggerFactory = IncidentReportUploaderJobService.logger;
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
            // Checking for a pending job with id 30 stops repeated ready broadcasts from replacing
            // an upload that is already queued.
            JobInfo pendingJob = jobScheduler.getPendingJob(30);
            if (pendingJob == null) {
                JobInfo.Builder builder = new JobInfo.Builder(30, new ComponentName(context,
                        IncidentReportUploaderJobService.class));
                // Network type 2 is JobInfo.NETWORK_TYPE_UNMETERED and backoff policy 1 is
                // BACKOFF_POLICY_EXPONENTIAL. The job also waits for charging and is persisted
                // across reboots.
                builder.setPersisted(true).setRequiresCharging(true).setRequiredNetworkType(2)
                        .setBackoffCriteria(AppVersionProvider.INSTANCE.get()
                                .getInitialBackoffMillis(), 1);
                int schedule = ((JobScheduler) context.getSystemService("jobscheduler")).schedule(
                        builder.build());
                // JobScheduler.RESULT_SUCCESS is 1, so any other value, such as RESULT_FAILURE
                // (0), counts as a failed schedule and is only logged.
                if (schedule != 1) {
                    (IncidentReportUploaderJobService.logger.atSevere())
                            .withLogSite(
                                    "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                                    "scheduleUpload", 109, "IncidentReportUploaderJobService.java")
                            .warning("Failed to schedule upload, result code %d", schedule);
                } else {
                    (IncidentReportUploaderJobService.logger.atInfo())
                            .withLogSite(
                                    "com/google/android/apps/betterbug/incidentuploader/IncidentReportUploaderJobService",
                                    "scheduleUpload", 111, "IncidentReportUploaderJobService.java")
                            .info("Incident report uploading scheduled.");
                    // retryCount is static and shared with IncidentReportUploaderJobService, so
                    // each fresh schedule starts the count from zero.
                    IncidentReportUploaderJobService.retryCount = 0;
                }
            }
        }
    }
}
