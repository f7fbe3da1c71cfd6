/*
 * Handles the two broadcasts tied to the reminder notification that DraftReminderWorker posts
 * under id 10000. The dismiss action cancels that notification. When
 * EXTRA_RESCHEDULE_DISMISS_REMINDER is true, it also logs a remind-me-later event and enqueues the
 * worker again. The deleted action only logs a metric, and the static builders make explicit
 * intents aimed at this receiver.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;

public class DraftReminderReceiver extends BroadcastReceiver {

  private static final LoggerFactory logger =
      LoggerFactory.getLogger("com/google/android/apps/betterbug/filebug/DraftReminderReceiver");
  MetricsLogger eventLogger;

  public static Intent createDismissIntent(Context context) {
    return createDismissIntentWithReschedule(context, false);
  }

  /**
   * The explicit component makes the broadcast reach only this receiver; createDismissIntent
   * builds the same intent with rescheduling off.
   */
  public static Intent createDismissIntentWithReschedule(
      Context context, boolean rescheduleDismissReminder) {
    return new Intent("com.google.android.apps.betterbug.filebug.ACTION_DISMISS_DRAFT_REMINDER")
        .setComponent(new ComponentName(context, DraftReminderReceiver.class))
        .putExtra("EXTRA_RESCHEDULE_DISMISS_REMINDER", rescheduleDismissReminder);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    logger
        .atInfo()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/DraftReminderReceiver",
            "onReceive",
            34,
            "DraftReminderReceiver.java")
        .log("onReceive: intent = %s", intent);
    // An intent without an action is ignored before any component lookup.
    if (intent.getAction() == null) {
      return;
    }

    // The metrics logger is fetched from the application's component on each broadcast, so the
    // application context must implement HasComponent.
    eventLogger =
        ((AppComponent) ((HasComponent<AppComponent>) context.getApplicationContext())
            .getComponent())
            .getMetricsLogger();
    if (intent
        .getAction()
        .equals("com.google.android.apps.betterbug.filebug.ACTION_DISMISS_DRAFT_REMINDER")) {
      // 10000 is the id DraftReminderWorker uses when it posts the reminder.
      context
          .getSystemService(NotificationManager.class)
          .cancel(10000);

      // Rescheduling queues a new delayed reminder, though enqueueDraftReminderWork returns
      // without queuing while the reminder flag is off.
      if (intent.getBooleanExtra("EXTRA_RESCHEDULE_DISMISS_REMINDER", false)) {
        eventLogger.logEvent(LogEventCode.DRAFT_REMINDER_REMIND_ME_LATER);
        DraftReminderWorker.enqueueDraftReminderWork(context);
      }
    } else if (intent
        .getAction()
        .equals("com.google.android.apps.betterbug.filebug.ACTION_DRAFT_REMINDER_DELETED")) {
      eventLogger.logEvent(LogEventCode.DRAFT_REMINDER_DELETED);
    }
  }
}
