/*
 * Manages a cleanup job through ServiceApi: job 50 runs once a day and persists across reboots,
 * job 51 runs once as soon as possible, and both target the same job service component. The daily
 * job is kept only while smart storage is forced by a feature flag or enabled in preferences, and
 * is cancelled otherwise.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.time.Duration;

public final class HygieneJobScheduler {
    private static final Duration periodicInterval;
    public static final Duration DEFAULT_INTERVAL;

    static {
        periodicInterval = Duration.ofDays(1L);
        DEFAULT_INTERVAL = Duration.ofDays(1L);
    }

    public static void cancelPeriodicJob(Context context) {
        ServiceApi.cancelJob(context, 50);
    }

    /**
     * On the first call turns smart storage on and records that this default was applied, so later
     * calls leave the user's setting alone; it then schedules or cancels the daily job to match.
     */
    public static void initializeSmartStorageDefaultState(Context context) {
        SharedPreferences prefs = PrefsUtil.getPreferences(context);
        if (!prefs.getBoolean("KEY_ONE_TIME_SMART_STORAGE_DEFAULT_STATE_SET_UP", false)) {
            ((LogApi) ((LogApi) ServiceApi.logger.atInfo())
                    .withLogSite("com/google/android/apps/betterbug/apis/ServiceApi$HygieneJobService", "initializeSmartStorageDefaultState", 1304, "ServiceApi.java")).log("Apply Smart Storage default enabling state to: true");
            prefs.edit().putBoolean("KEY_ENABLE_SMART_STORAGE", true).putBoolean("KEY_ONE_TIME_SMART_STORAGE_DEFAULT_STATE_SET_UP", true).apply();
        }
        schedulePeriodicJob(context);
    }

    public static void scheduleOneTimeJob(Context context) {
        ServiceApi.scheduleJob(context, new JobInfo.Builder(51, new ComponentName(context, "com.google.android.apps.betterbug.hygiene.HygieneJobService")).setOverrideDeadline(0L).build(), false);
    }

    public static void schedulePeriodicJob(Context context) {
        SharedPreferences prefs = PrefsUtil.getPreferences(context);
        if (!FeatureFlags.isSmartStorageForced() && !prefs.getBoolean("KEY_ENABLE_SMART_STORAGE", false)) {
            cancelPeriodicJob(context);
            return;
        }
        // With overwrite false, an already pending job 50 keeps its old settings instead of taking
        // this interval.
        JobInfo jobInfo = new JobInfo.Builder(50, new ComponentName(context, "com.google.android.apps.betterbug.hygiene.HygieneJobService")).setPersisted(true).setPeriodic(periodicInterval.toMillis()).build();
        ServiceApi.scheduleJob(context, jobInfo, false);
    }
}
