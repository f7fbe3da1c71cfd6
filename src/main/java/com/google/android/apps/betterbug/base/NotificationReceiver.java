/*
 * Handles dismiss and delete broadcasts for the app's notifications, choosing what to do from the
 * notification id in EXTRA_NOTIFICATION_ID. createDismissIntent builds the explicit dismiss intent
 * for a given id. On dismiss, a positive id's notification is cancelled and then id-specific steps
 * run: clearing saved preferences, showing a toast, logging a metrics event or stopping the
 * thermal monitor. On delete, only the event logging and the monitor stop run, for ids 3, 16000
 * and 17000.
 */
package com.google.android.apps.betterbug.base;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.PrefsUtil;
import unnamed.ThermalMonitorApi;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Looked up from the application component on each broadcast, before any event is logged.
     */
    MetricsLogger eventLogger;

    private static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/base/NotificationReceiver");

    /**
     * The intent names this receiver's component, so the dismiss action is delivered only here;
     * the id tells onReceive which notification it came from.
     */
    public static Intent createDismissIntent(Context context, int notificationId) {
        return new Intent("com.google.android.apps.betterbug.base.ACTION_NOTIFICATION_DISMISSED")
                .setComponent(new ComponentName(context, NotificationReceiver.class))
                .putExtra("EXTRA_NOTIFICATION_ID", notificationId);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The application context must implement HasComponent, or this cast fails.
        eventLogger = ((AppComponent) ((HasComponent) context
                .getApplicationContext()).getComponent()).getMetricsLogger();
        logger.atInfo()
                .log("onReceive: action = %s, notification id = %d", intent.getAction(), intent.getIntExtra
                        ("EXTRA_NOTIFICATION_ID", -1));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // A missing extra yields -1, which is not cancelled and matches no case.
        int notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID", -1);
        if (intent.getAction().equals("com.google.android.apps.betterbug.base.ACTION_NOTIFICATION_DISMISSED")) {
            // Only positive ids are cancelled; the switch below still runs for every id.
            if (notificationId > 0) {
                manager.cancel(notificationId);
            }
            switch (notificationId) {
                // Id 2 clears the stored proactive-request bug id and timestamp and then thanks
                // the user.
                case 2:
                    PrefsUtil.getPreferences(context).edit()
                            .remove("KEY_FCM_PROACTIVE_REQUEST_TRACKING_BUG_ID")
                            .remove("KEY_FCM_PROACTIVE_REQUEST_TIMESTAMP_MILLIS")
                            .apply();
                    Toast.makeText(context, context.getString(R.string.thank_you_for_your_feedback),
                            Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    // Id 3 logs the dismissal and stops the thermal monitor.
                    logger.atWarning().log("Thermal monitor dismissed by user!");
                    eventLogger.logEvent(LogEventCode.THERMAL_MONITOR_DISMISSED_BY_USER);
                    ThermalMonitorApi.stopMonitor(context);
                    break;
                case 3000:
                    Toast.makeText(context, context.getString(R.string.thank_you_for_your_feedback),
                            Toast.LENGTH_LONG).show();
                    break;
                // Ids 4000 and 7000 share the reminder-set toast.
                case 4000:
                case 7000:
                    Toast toast = Toast.makeText(context, context.getString(R.string.reminder_set), Toast
                            .LENGTH_LONG);
                    toast.show();
                    break;
                case 6000:
                    toast = Toast.makeText(context, context.getString(R.string.yes_intro), Toast.LENGTH_LONG);
                    toast.show();
                    break;
                // Ids 12000 and 12001 log a separate "user chose no" event each before the same
                // thank-you toast.
                case 12000:
                    eventLogger.logEvent(LogEventCode.USER_REBOOT_BUG_REPORT_NOTIFICATION_USER_CHOOSE_NO);
                    toast = Toast.makeText(context, context.getString(R.string.thank_you_for_your_feedback),
                            Toast.LENGTH_LONG);
                    toast.show();
                    break;
                case 12001:
                    eventLogger.logEvent(LogEventCode.THERMAL_SHUTDOWN_BUG_REPORT_NOTIFICATION_USER_CHOOSE_NO);
                    toast = Toast.makeText(context, context.getString(R.string.thank_you_for_your_feedback),
                            Toast.LENGTH_LONG);
                    toast.show();
                    break;
                case 16000:
                    eventLogger.logEvent(LogEventCode
                            .AIRPLANE_MODE_TRIGGERED_ISSUE_NOTIFICATION_USER_CHOOSE_NO);
                    break;
                case 17000:
                    eventLogger.logEvent(LogEventCode.LIQUID_SURVEY_REMIND_ME_LATER);
                    Toast.makeText(context, context.getString(R.string.reminder_set), Toast.LENGTH_LONG).show();
                    break;
            }
        } else if (intent.getAction().equals("com.google.android.apps.betterbug.base.ACTION_NOTIFICATION_DELETED")) {
            // The delete action cancels nothing and shows no toast; ids other than 3, 16000 and
            // 17000 are ignored.
            switch (notificationId) {
                case 3:
                    logger.atWarning().log("Thermal monitor deleted by user!");
                    eventLogger.logEvent(LogEventCode.THERMAL_MONITOR_DELETED_BY_USER);
                    ThermalMonitorApi.stopMonitor(context);
                    break;
                case 16000:
                    eventLogger.logEvent(LogEventCode.AIRPLANE_MODE_TRIGGERED_ISSUE_NOTIFICATION_DELETED);
                    break;
                case 17000:
                    eventLogger.logEvent(LogEventCode.LIQUID_SURVEY_DELETED);
                    break;
            }
        }
    }
}
