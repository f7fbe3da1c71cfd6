/*
 * Handles the three actions from the queue reminder notification: send now, remind me later, and
 * deleted. Each action logs its own metrics event. Send and remind-later both cancel the reminder
 * notification, id 15000, and send then also starts the service that uploads queued user inputs.
 * The deleted action only logs its event.
 */
package com.google.android.apps.betterbug.base;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.BetterBugHelper;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;

public class QueueReminderReceiver extends BroadcastReceiver {

    private static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/base/QueueReminderReceiver");
    MetricsLogger eventLogger;

    /**
     * The intent names this receiver's component, so the remind-later action is delivered only
     * here.
     */
    public static Intent createDismissReminderIntent(Context context) {
        return new Intent("com.google.android.apps.betterbug.base.ACTION_DISMISS_QUEUE_REMINDER")
                .setComponent(new ComponentName(context, QueueReminderReceiver.class));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.atInfo().log("onReceive: intent = %s", intent);
        // The application context must implement HasComponent, or this cast fails.
        AppComponent component = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        eventLogger = component.getMetricsLogger();
        // A broadcast with no action is logged above and then ignored.
        if (intent.getAction() != null) {
            if (intent.getAction().equals("com.google.android.apps.betterbug.base.ACTION_SEND_QUEUE")) {
                eventLogger.logEvent(LogEventCode.QUEUE_REMINDER_SEND_NOW);
                // Dismiss notification
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                // The notification is cancelled before the upload starts, using the same id 15000
                // as the remind-later branch.
                manager.cancel(15000);
                // Send queued bug reports
                context.startService(BetterBugHelper.uploadQueuedUserInputsIntent());
            } else if (intent.getAction().equals("com.google.android.apps.betterbug.base.ACTION_DISMISS_QUEUE_REMINDER")) {
                eventLogger.logEvent(LogEventCode.QUEUE_REMINDER_REMIND_ME_LATER);
                // Just dismiss notification
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                manager.cancel(15000);
            } else if (intent.getAction().equals("com.google.android.apps.betterbug.base.ACTION_QUEUE_REMINDER_DELETED")) {
                eventLogger.logEvent(LogEventCode.QUEUE_REMINDER_DELETED);
            }
        }
    }
}
