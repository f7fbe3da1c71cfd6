/*
 * Handles boot-completed and the app's own user-change broadcasts. Each handled broadcast compares
 * the current build ID with the one stored in shared preferences. On the first run it only stores
 * the ID. When the ID has changed, it schedules the dogfood survey alarm, records the update time
 * and stores the new ID. On devices with the desktop feature, a user-change broadcast also
 * registers an account listener. scheduleDogfoodSurveyAlarm is gated by a feature flag and sets
 * one wake-up alarm whose broadcast carries the action that DogfoodSentimentAlarmBroadcastReceiver
 * expects.
 */
package com.google.android.apps.betterbug.dispatch;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.android.apps.common.inject.HasComponent;

import java.util.Objects;

import unnamed.AppComponent;
import unnamed.AppVersionProvider;
import unnamed.ErrorLogUtil;
import unnamed.FeatureFlags;
import unnamed.InternalAccountListener;
import unnamed.LoggerFactory;
import unnamed.PendingIntentFactory;
import unnamed.PrefsUtil;
import unnamed.ProfileFeatures;
import unnamed.SignInManager;

/**
 * Broadcast receiver for boot completed and user change broadcasts.
 *
 * <p>It records the system build version seen at boot, schedules the dogfood sentiment survey
 * alarm after a system update, and on Android desktop listens to account changes when the user
 * changes.
 */
public class BootCompletedBroadcastReceiver extends BroadcastReceiver {
    public static final LoggerFactory logger =
            LoggerFactory.forClassName("com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver");
    /**
     * Set from the application component on every onReceive, before the account listener that is
     * given this receiver is created.
     */
    public SignInManager settingsStore;

    /**
     * Receiver that will be invoked when a device is booted or the user changes.
     *
     * <p>This broadcast receiver handles three scenarios. First, it handles the scenario that the
     * android system build version was updated since the last boot. Second, it handles the scenario
     * that the device is booted. Third, it handles the scenario in Android Desktop that triggers
     * when a user logs in to the device.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action is logged before filtering, so ignored broadcasts also show up.
        logger
                .atInfo()
                .withInjectedLogSite(
                        "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                        "onReceive",
                        51,
                        "BootCompletedBroadcastReceiver.java")
                .log("onReceive: %s", intent.getAction());
        AppComponent appComponent = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        Objects.requireNonNull(appComponent);
        SignInManager signInManager = appComponent.getSignInManager();
        // getClass() acts only as a null check on the sign-in manager.
        signInManager.getClass();
        this.settingsStore = signInManager;
        // Only boot completed and user change broadcasts are handled.
        if (!(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
                && !intent.getAction().equals("com.google.android.apps.betterbug.intent.USER_CHANGE")) {
            // Only two actions get this far: the platform's boot-completed and the app's
            // user-change action.
            logger
                    .atWarning()
                    .withInjectedLogSite(
                            "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                            "onReceive",
                            58,
                            "BootCompletedBroadcastReceiver.java")
                    .log("cannot handle action %s", intent.getAction());
            // Returning here also skips the desktop account branch below.
            return;
        } else {
            SharedPreferences sharedPrefs = PrefsUtil.getSharedPreferences(context);
            // The empty-string default means no build ID has been recorded yet.
            String lastTimeDeviceBooted = sharedPrefs.getString("KEY_SYSTEM_VERSION_LAST_TIME_BOOTED", "");
            String systemVersion = Build.ID;

            // The first recorded boot only stores the ID and schedules no survey, so a survey
            // needs a later build change.
            if (lastTimeDeviceBooted.isEmpty()) {
                sharedPrefs
                        .edit()
                        .putString("KEY_SYSTEM_VERSION_LAST_TIME_BOOTED", systemVersion)
                        .apply();
            } else if (!(lastTimeDeviceBooted.equals(systemVersion))) {
                // The stored ID differs from Build.ID, so the system was updated since the last
                // handled broadcast. A matching ID writes nothing.
                logger
                        .atInfo()
                        .withInjectedLogSite(
                                "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                                "onReceive",
                                72,
                                "BootCompletedBroadcastReceiver.java")
                        .log("System updated");
                // The alarm is scheduled before the new ID is stored. Storing it means later
                // broadcasts on the same build do not schedule again, whether they are boot or
                // user-change broadcasts.
                scheduleDogfoodSurveyAlarm(context);
                sharedPrefs
                        .edit()
                        .putLong("KEY_SYSTEM_UPDATE_TIMESTAMP", System.currentTimeMillis())
                        .putString("KEY_SYSTEM_VERSION_LAST_TIME_BOOTED", systemVersion)
                        .apply();
            }
        }
        // Handle the scenario when a user logs in within an Android Desktop Profile.
        if (ProfileFeatures.hasDesktopFeature(context) && intent.getAction().equals("com.google.android.apps.betterbug.intent.USER_CHANGE")) {
            // Reached only for user-change broadcasts on devices with the desktop feature;
            // boot-completed never registers the listener.
            logger
                    .atInfo()
                    .withInjectedLogSite(
                            "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                            "onReceive",
                            82,
                            "BootCompletedBroadcastReceiver.java")
                    .log("Listening to account changes for Android desktop.");
            AccountManager accountManager = AccountManager.get(context);
            InternalAccountListener accountListener = new InternalAccountListener(this, context);
            // A null handler delivers callbacks on the main thread. updateImmediately true makes
            // AccountManager call the listener at once with the current accounts.
            accountManager.addOnAccountsUpdatedListener(
                    accountListener,
                    /* handler= */ null,
                    /* updateImmediately= */ true);
        }
    }

    private void scheduleDogfoodSurveyAlarm(Context context) {
        // With the flag off, no alarm is set at all.
        if (!FeatureFlags.INSTANCE.get().isShowDogfoodSentimentSurveyNotificationEnabled()) {
            logger
                    .atInfo()
                    .withInjectedLogSite(
                            "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                            "scheduleDogfoodSurveyAlarm",
                            109,
                            "BootCompletedBroadcastReceiver.java")
                    .log("Not enable dogfood sentiment survey");
            return;
        }

        Intent surveyReceiver;

        try {
            // The receiver class is looked up by name. If it is absent, a severe error is logged
            // and no alarm is set.
            surveyReceiver = new Intent(context, Class.forName("com.google.android.apps.betterbug.dfsentimentsurveys.DogfoodSentimentAlarmBroadcastReceiver"));
        } catch (ClassNotFoundException ex) {
            ErrorLogUtil.logWithCause(logger.atSevere(), "Cannot find class", "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver", "scheduleDogfoodSurveyAlarm", 't', "BootCompletedBroadcastReceiver.java", ex);
            return;
        }

        // The action must equal the one DogfoodSentimentAlarmBroadcastReceiver checks; any other
        // action is logged and dropped there.
        surveyReceiver.setAction("com.google.android.apps.betterbug.surveys.ACTION_DOGFOOD_SURVEY");
        // Request code 0 and the same intent give an equal PendingIntent each time, so a later
        // set() replaces an earlier pending alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntentFactory.getBroadcast(context, 0, surveyReceiver,
                PendingIntent.FLAG_IMMUTABLE);
        // The trigger is wall-clock now plus the configured delay. For example, a delay of
        // 86,400,000 ms fires one day after this broadcast.
        long futureInMillis =
                System.currentTimeMillis() + AppVersionProvider.INSTANCE.get().getDogfoodSentimentSurveyReminderDelayMillis();
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        // RTC_WAKEUP uses wall-clock time and wakes the device. set() lets the system defer
        // delivery to batch alarms, so the time is not exact.
        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                futureInMillis,
                pendingIntent);
        logger
                .atInfo()
                .withInjectedLogSite(
                        "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                        "scheduleDogfoodSurveyAlarm",
                        127,
                        "BootCompletedBroadcastReceiver.java")
                .log("Schedule dogfood sentiment survey at future time %s (in milliseconds).", futureInMillis);
    }
}
