/*
 * Background job step that restores the show-taps and clock-seconds settings saved in shared
 * preferences for screen recording, then reports the job finished. doInBackground does nothing
 * unless the saved flag is set. Each setting is written either directly or, when cross-profile is
 * available, by an ordered broadcast to the other profile's user, which needs
 * INTERACT_ACROSS_USERS. The saved flag and values are then removed, and onPostExecute ends the
 * job without rescheduling.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.UserHandle;

import com.google.android.apps.betterbug.development.DeveloperOptionsReceiver;
import com.google.android.apps.betterbug.hygiene.HygieneJobService;

import java.lang.ref.WeakReference;

public final class ScreenRecordingSettingsResetTask extends AsyncTask {
    private final JobParameters jobParameters;
    private final DeveloperOptionsUtil clockSecondsHelper;
    private final ProfileFeatures systemSettingsHelper;
    /**
     * Held weakly; once cleared, doInBackground skips all work and onPostExecute never calls
     * jobFinished.
     */
    private final WeakReference<HygieneJobService> serviceRef;

    public ScreenRecordingSettingsResetTask(JobParameters jobParameters, DeveloperOptionsUtil developerOptionsUtil, ProfileFeatures profileFeatures, HygieneJobService hygieneJobService) {
        this.jobParameters = jobParameters;
        this.clockSecondsHelper = developerOptionsUtil;
        this.systemSettingsHelper = profileFeatures;
        this.serviceRef = new WeakReference<>(hygieneJobService);
    }

    /**
     * Picks one of three outcomes: a direct write when cross-profile is unavailable, a log and no
     * change when the permission is missing, or a broadcast to the other profile.
     */
    private final void resetClockSecondsVisible(HygieneJobService service, boolean visible) {
        gds logger = HygieneJobService.logger;
        ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "resetClockSecondsVisible", 1411, "HygieneJobService.java")).t("resetClockSecondsVisible: %s", Boolean.valueOf(visible));
        if (!this.systemSettingsHelper.isCrossProfileAvailable()) {
            this.clockSecondsHelper.setClockSecondsVisible(service, visible);
        } else if (!PermissionUtil.hasAllPermissions(service, "android.permission.INTERACT_ACROSS_USERS")) {
            ((gdz) ((gdz) logger.f()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "resetClockSecondsVisible", 1414, "HygieneJobService.java")).q("Permission INTERACT_ACROSS_USERS is not granted.");
        } else {
            // The intent carries the wanted visibility to the receiver in the other profile, which
            // applies it there.
            Intent createClockSecondsIntent = DeveloperOptionsReceiver.createClockSecondsIntent(service, visible);
            ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "resetClockSecondsVisible", 1418, "HygieneJobService.java")).t("Requesting personal profile DeveloperOptionsReceiver to update clock seconds: %s", Boolean.valueOf(visible));
            sendIntentRequest(service, createClockSecondsIntent);
        }
    }

    /**
     * Resolves the target profile user; when none is found the request is logged and dropped.
     */
    private final void sendIntentRequest(HygieneJobService service, Intent intent) {
        UserHandle crossProfileTargetUser = this.systemSettingsHelper.getCrossProfileTargetUser(service);
        if (crossProfileTargetUser == null) {
            ((gdz) ((gdz) HygieneJobService.logger.f()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "sendIntentRequest", 1431, "HygieneJobService.java")).q("Failed to get personal profile user handle.");
        } else {
            // Sent with no receiver permission, no result receiver or handler, initial code -1 and
            // no initial data or extras, so nothing here waits for or reads a reply.
            service.sendOrderedBroadcastAsUser(intent, crossProfileTargetUser, null, null, null, -1, null, null);
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        HygieneJobService service = this.serviceRef.get();
        if (service != null) {
            SharedPreferences preferences = PrefsUtil.getPreferences(service);
            // Flag absent means no settings were saved, so nothing is restored.
            if (!preferences.getBoolean("KEY_SYSTEM_SETTINGS_SET_FOR_SCREEN_RECORDING", false)) {
                gds logger = HygieneJobService.logger;
                ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "doInBackground", 1356, "HygieneJobService.java")).q("No need to reset screen recording used system settings.");
            } else {
                // Missing saved values read as false, which hides the setting when restored.
                boolean wasShowTapVisible = preferences.getBoolean("KEY_WAS_SHOW_TAP_VISIBLE", false);
                boolean wasClockSecondsVisible = preferences.getBoolean("KEY_WAS_CLOCK_SECONDS_VISIBLE", false);
                gds logger = HygieneJobService.logger;
                ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "resetShowTapsVisible", 1390, "HygieneJobService.java")).t("resetShowTapsVisible: %s", Boolean.valueOf(wasShowTapVisible));
                // Below T only the show-taps reset is skipped; the clock-seconds reset below still
                // runs.
                if (!BugReportIntents3.isAtLeastT()) {
                    ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "resetShowTapsVisible", 1392, "HygieneJobService.java")).t("not doing resetShowTapsVisible to %s: need T or above.", Boolean.valueOf(wasShowTapVisible));
                } else if (!this.systemSettingsHelper.isCrossProfileAvailable()) {
                    this.clockSecondsHelper.setShowTapsVisible(service, wasShowTapVisible);
                } else if (!PermissionUtil.hasAllPermissions(service, "android.permission.INTERACT_ACROSS_USERS")) {
                    ((gdz) ((gdz) logger.f()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "resetShowTapsVisible", 1397, "HygieneJobService.java")).q("Permission INTERACT_ACROSS_USERS is not granted.");
                } else {
                    Intent createTapsIntent = DeveloperOptionsReceiver.createTapsIntent(service, wasShowTapVisible);
                    ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/hygiene/HygieneJobService$ScreenRecordingUsedSystemSettingsResetTask", "resetShowTapsVisible", 1401, "HygieneJobService.java")).t("Requesting personal profile DeveloperOptionsReceiver to update show taps: %s", Boolean.valueOf(wasShowTapVisible));
                    sendIntentRequest(service, createTapsIntent);
                }
                // With the restore flag set the saved clock-seconds state comes back; otherwise
                // seconds are hidden. The restore flag itself is not removed below.
                if (preferences.getBoolean("KEY_RESTORE_CLOCK_SECONDS_STATE_AFTER_SCREEN_RECORDING", false)) {
                    resetClockSecondsVisible(service, wasClockSecondsVisible);
                } else {
                    resetClockSecondsVisible(service, false);
                }
                // Keys are removed even when a reset was skipped for a missing permission or user,
                // so later runs will not try again; apply writes asynchronously.
                preferences.edit().remove("KEY_SYSTEM_SETTINGS_SET_FOR_SCREEN_RECORDING").remove("KEY_WAS_SHOW_TAP_VISIBLE").remove("KEY_WAS_CLOCK_SECONDS_VISIBLE").apply();
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        HygieneJobService hygieneJobService = this.serviceRef.get();
        if (hygieneJobService != null) {
            // false tells the scheduler not to reschedule this job.
            hygieneJobService.jobFinished(this.jobParameters, false);
        }
    }
}
