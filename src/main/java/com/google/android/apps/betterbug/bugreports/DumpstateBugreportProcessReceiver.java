/*
 * Posts an ongoing, indeterminate progress notification when a bugreport-started broadcast
 * arrives, and cancels it when a completed or finished broadcast arrives. Every broadcast is
 * logged and sets up the notification channels before the action is examined. The duplicate check,
 * the post and the cancel all use the single id R.id.report_bug_progress_item. Any other action
 * passes through the switch with no further effect.
 */
package com.google.android.apps.betterbug.bugreports;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.google.android.apps.betterbug.R;

import java.util.Arrays;

import unnamed.LoggerFactory;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;

public final class DumpstateBugreportProcessReceiver extends BroadcastReceiver {
  private static final LoggerFactory LOGGER = LoggerFactory.getLogger(
      "com/google/android/apps/betterbug/bugreports/DumpstateBugreportProcessReceiver");

  @Override
  public void onReceive(Context mainContext, Intent intent) {
    LOGGER
        .atInfo()
        .withInjectedSource(
            "com/google/android/apps/betterbug/bugreports/DumpstateBugreportProcessReceiver",
            "onReceive", 36, "DumpstateBugreportProcessReceiver.java")
        .logFormatted("Received intent: %s", intent.getAction());
    // Runs on every broadcast and before any notify, so the channel named by the builder below is
    // set up first.
    NotificationHelper.createNotificationChannels(mainContext);
    final NotificationManager notificationManager =
        mainContext.getSystemService(NotificationManager.class);
    switch (intent.getAction()) {
      case "com.android.internal.intent.action.BUGREPORT_STARTED":
        // A repeated start broadcast would otherwise post the notification again and reset its
        // timestamp. When one with this id is already active, only a log line is written.
        if (Arrays.stream(notificationManager.getActiveNotifications())
            .anyMatch(notification -> notification.getId() == R.id.report_bug_progress_item)) {
          LOGGER
              .atInfo()
              .withInjectedSource(
                  "com/google/android/apps/betterbug/bugreports/DumpstateBugreportProcessReceiver",
                  "onReceive", 48, "DumpstateBugreportProcessReceiver.java")
              .logFormatted(
                  "%s ignored since the notification is already shown",
                  "com.android.internal.intent.action.BUGREPORT_STARTED");
        } else {
          NotificationBuilder builder = new NotificationBuilder(
              mainContext,
              NotificationHelper.getChannelId(20));
          builder.groupId = NotificationHelper.getChannelGroupId(
              NotificationHelper.getChannelGroupIndex(20));
          builder.setSmallIcon(R.drawable.placeholder_app_icon);
          builder.setLargeIcon(
              BitmapFactory.decodeResource(mainContext.getResources(), R.mipmap.ic_launcher));
          builder.setContentTitle(mainContext.getString(R.string.taking_bugreport_notification));
          builder.setContentText(mainContext.getString(R.string.dont_change));
          // Indeterminate, because nothing in this receiver reads progress from the broadcast, so
          // no percentage is ever updated.
          builder.setProgress(100, 0, true);
          // Ongoing, so it stays until the completed/finished branch cancels the same id.
          builder.setOngoing(true);
          builder.color = mainContext.getColor(R.color.notif_icon);
          builder.showWhen = true;
          builder.setWhen(System.currentTimeMillis());

          // This id must match the one checked above and the one cancelled below, or duplicates
          // and stale notifications appear.
          notificationManager.notify(R.id.report_bug_progress_item, builder.build());
        }
        break;
      // Both end actions share the cancel. Cancelling when no such notification is showing has no
      // effect.
      case "com.android.internal.intent.action.BUGREPORT_COMPLETED":
      case "com.android.internal.intent.action.BUGREPORT_FINISHED":
        notificationManager.cancel(R.id.report_bug_progress_item);
        break;
    }
  }
}
