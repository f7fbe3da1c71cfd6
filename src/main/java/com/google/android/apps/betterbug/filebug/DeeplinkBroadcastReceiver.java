/*
 * Handles a broadcast that asks for a deeplink to be processed without user interaction and starts
 * the deeplink foreground service only after every check passes. The checks run in order: test
 * harness mode, device provisioning, a feature flag, the intent being a silent deeplink, the
 * notification channel not being blocked, and the service not already running. The first failing
 * check is logged and ends handling. When the service is already running, a toast is also shown.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.BugReportIntents2;
import unnamed.BugReportIntents3;
import unnamed.FeatureFlags;
import unnamed.LoggerFactory;
import unnamed.NotificationHelper;
import unnamed.PredicateGroup;
import unnamed.ProfileFeatures;

public class DeeplinkBroadcastReceiver extends BroadcastReceiver {

    private static final LoggerFactory logger =
            LoggerFactory.forClassName(
                    "com/google/android/apps/betterbug/filebug/DeeplinkBroadcastReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The application context must implement HasComponent and return an AppComponent, or this
        // cast throws ClassCastException.
        AppComponent component = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        // Both getClass calls throw NullPointerException when the component or its profile
        // features are null.
        component.getClass();
        component.getProfileFeatures().getClass();
        (logger.atDebug()).atLocation("com/google/android/apps/betterbug/filebug/DeeplinkBroadcastReceiver", "onReceive", 34, "DeeplinkBroadcastReceiver.java").logWithArg("Received intent: %s", intent.getAction());
        // In test harness mode the broadcast is dropped before any other check runs.
        if (ActivityManager.isRunningInUserTestHarness()) {
            (logger.atDebug()).atLocation("com/google/android/apps/betterbug/filebug/DeeplinkBroadcastReceiver", "onReceive", 38, "DeeplinkBroadcastReceiver.java").log("Device is running in Test Harness Mode or partner version, ignore silent deeplink broadcast");
            return;
        }
        PredicateGroup defaultPredicates = ProfileFeatures.noTargetProfiles;
        if (!BugReportIntents2.isDeviceProvisioned(context)) {
            (logger.atDebug()).atLocation("com/google/android/apps/betterbug/filebug/DeeplinkBroadcastReceiver", "onReceive", 45, "DeeplinkBroadcastReceiver.java").log("Device is in setup wizard, skip");
        } else if (!FeatureFlags.isDeeplinkWithoutUserInteractionEnabled()) {
            (logger.atDebug()).atLocation("com/google/android/apps/betterbug/filebug/DeeplinkBroadcastReceiver", "onReceive", 50, "DeeplinkBroadcastReceiver.java").log("Deeplink without requiring user interaction is disabled.");
        } else if (!BugReportIntents2.isDeeplink(intent) || !BugReportIntents2.isDeeplinkSilent(intent)) {
            (logger.atDebug()).atLocation("com/google/android/apps/betterbug/filebug/DeeplinkBroadcastReceiver", "onReceive", 55, "DeeplinkBroadcastReceiver.java").log("Not a silent deeplink intent");
        } else if (NotificationHelper.isChannelBlocked(context, 14)) {
            (logger.atDebug()).atLocation("com/google/android/apps/betterbug/filebug/DeeplinkBroadcastReceiver", "onReceive", 74, "DeeplinkBroadcastReceiver.java").log("No notification permission");
        } else if (BugReportIntents3.isDeeplinkServiceEnabled(context)) {
            (logger.atDebug()).atLocation("com/google/android/apps/betterbug/filebug/DeeplinkBroadcastReceiver", "onReceive", 79, "DeeplinkBroadcastReceiver.java").log("Not start deeplink handler service when it is already running");
            // The user is told a deeplink is already in progress instead of a second service being
            // started.
            Toast.makeText(context, context.getString(R.string.deeplink_in_progress_toast_text), Toast.LENGTH_LONG).show();
        } else {
            // A service started this way must call startForeground soon after it starts, or the
            // platform stops it.
            context.startForegroundService(BugReportIntents3.createDeeplinkIntent(intent));
        }
    }
}
