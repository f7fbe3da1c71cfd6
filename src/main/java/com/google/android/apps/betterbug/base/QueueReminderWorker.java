/*
 * Runs as a background Worker that reminds the user about queued bug reports. When the queue
 * reminder flag is on, it reads all stored user inputs and keeps the queued ones that are not
 * special reports. If any remain, it posts one auto-cancelling notification. The constructor takes
 * the database helper and the FileBugUtil settings from the application's AppComponent, so the
 * Application must implement HasComponent. The notification always has a dismiss action and a
 * delete intent aimed at QueueReminderReceiver. Its second action depends on whether uploading all
 * queued bugs is allowed and on how many reports are queued. Every path, including both early
 * exits, returns a SuccessResult.
 */
package com.google.android.apps.betterbug.base;

import static java.util.Objects.requireNonNull;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.SuccessResult;
import unnamed.BetterBugIntentsAndImages;
import unnamed.BugReportIntents;
import unnamed.BugHandlingUtil;
import unnamed.AppComponent;
import unnamed.DatabaseHelper;
import unnamed.IssueReport;
import unnamed.FileBugUtil;
import unnamed.NotificationHelper;
import unnamed.PendingIntentFactory;
import unnamed.geb;
import unnamed.AppVersionProvider;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.WorkResult;
import unnamed.UserInputUtil;

/**
 * A worker which posts a reminder notification when there are queued reports, offering actions
 * such as editing or uploading them.
 */
public final class QueueReminderWorker extends Worker {

  public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/base/QueueReminderWorker");

  private final Application application;
  final DatabaseHelper reportQueue;
  final FileBugUtil reminderSettings;

  public QueueReminderWorker(Context context, WorkerParameters params, Application application) {
    super(context, params);
    this.application = application;
    // The cast throws ClassCastException if the application does not implement HasComponent or its
    // component is not an AppComponent, so a wiring problem fails construction instead of
    // surfacing later in doWork.
    AppComponent betterbugComponent = (AppComponent) ((HasComponent) application).getComponent();
    // requireNonNull makes a missing database helper fail at construction; reminderSettings has no
    // such check and is first read at the upload-all decision in doWork.
    this.reportQueue = requireNonNull(betterbugComponent.getDatabaseHelper());
    this.reminderSettings = betterbugComponent.getFileBugUtil();
  }

  @Override
  public final WorkResult doWork() {

    // A disabled flag exits with the same success result as a normal run, so it is not reported as
    // a failure.
    if (!AppVersionProvider.isQueueReminderEnabled()) {
      LOGGER.d()
          .withLogSite("com/google/android/apps/betterbug/base/QueueReminderWorker", "doWork", 92,
              "QueueReminderWorker.java")
          .log("Skip doWork due to flag disabled!");
      return new SuccessResult();
    }

    // Collects the queued user input reports that are eligible for a reminder.
    List<IssueReport> userInputReports =
        BugHandlingUtil.getUserInputs(reportQueue.queryAllUserInput()).stream()
            .filter(UserInputUtil::isQueued)
            .filter(r -> !UserInputUtil.isSpecialReport(r))
            .collect(Collectors.toCollection(ArrayList::new));
    // An empty list, for example when every stored input is either not queued or a special report,
    // ends the run without posting or cancelling any notification.
    if (userInputReports.isEmpty()) {
      LOGGER.d()
          .withLogSite("com/google/android/apps/betterbug/base/QueueReminderWorker", "doWork", 110,
              "QueueReminderWorker.java")
          .log("No queued reports for reminder.");
      return new SuccessResult();
    }

    LOGGER.d()
        .withLogSite("com/google/android/apps/betterbug/base/QueueReminderWorker", "doWork", 113,
            "QueueReminderWorker.java")
        .logFormatted("There are %s queued report(s) for reminder.", userInputReports.size());
    // The interval is in milliseconds, and the body text shows it truncated to whole hours:
    // 5400000 ms is 90 minutes, and toHours() gives 1.
    Duration ending = Duration.ofMillis(AppVersionProvider.INSTANCE.get().getQueueReminderWorkIntervalMillis());

    // The channel id and the group id are both looked up from the same channel index, so the group
    // always matches the channel.
    NotificationBuilder builder = new NotificationBuilder(application,
        NotificationHelper.getChannelId(7));
    builder.groupId = NotificationHelper.getChannelGroupId(
        NotificationHelper.getChannelGroupIndex(7));
    builder.setSmallIcon(R.drawable.ic_quick_setting_bug_report_logo);
    builder.setContentTitle(application.getString(R.string.bugreport_queue_reminder_title_text));
    String bodyText =
        application.getString(
            R.string.bugreport_queue_reminder_body_text,
            application.getString(R.string.app_name),
            ending.toHours());
    builder.setContentText(bodyText);
    // autoCancel removes the notification when the user taps its body.
    builder.autoCancel = true;

    // Action handled by QueueReminderReceiver.
    PendingIntent deleteAction =
        PendingIntentFactory.getBroadcast(
            application,
            /* requestCode= */ 0,
            QueueReminderReceiver.createDismissReminderIntent(application),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    // The dismiss button is added before any other action, so it always comes first. Request code
    // 0 keeps its PendingIntent distinct from the request code 1 used by the second action.
    builder.addAction(
        NotificationAction.create(
            /* icon= */ null,
            NotificationBuilder.formatText(
                application.getString(R.string.bugreport_queue_reminder_button_label_ok)),
            deleteAction,
            new Bundle()));

    // Upload-all takes priority over the report count. With 3 queued and upload allowed, the
    // button sends the queue. With upload not allowed, 1 queued opens that report's form and 3
    // queued open the queue view.
    if (reminderSettings.couldAllowUploadAllQueueBugs()) {
      // Asks QueueReminderReceiver to send the queue.
      Intent intent =
          new Intent("com.google.android.apps.betterbug.base.ACTION_SEND_QUEUE")
              .setComponent(new ComponentName(application, QueueReminderReceiver.class));
      // FLAG_UPDATE_CURRENT makes a later run replace the extras of an existing matching
      // PendingIntent rather than reuse the old one.
      PendingIntent uploadAllAction =
          PendingIntentFactory.getBroadcast(
              application,
              /* requestCode= */ 1,
              intent,
              PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      builder.addAction(
          NotificationAction.create(
              /* icon= */ null,
              NotificationBuilder.formatText(
                  application.getString(
                      R.string.bugreport_queue_reminder_button_label_trigger_upload_all)),
              uploadAllAction,
              new Bundle()));
    } else if (userInputReports.size() == 1) {
      // A single queued report: open the report form for its user input id.
      String titleText = userInputReports.get(0).titleText;
      // The extras differ for each queued report, so FLAG_UPDATE_CURRENT is needed to refresh an
      // earlier PendingIntent with the same request code. FLAG_ACTIVITY_CLEAR_TOP brings an
      // existing form activity to the top instead of stacking a second one.
      PendingIntent editSingleAction =
          PendingIntentFactory.getActivity(
              application,
              /* requestCode= */ 1,
              BugReportIntents.createReportFormIntent()
                  .putExtra("EXTRA_FROM_WHERE", "FROM_QUEUE_REMINDER")
                  .putExtra("EXTRA_USER_INPUT_ID", titleText)
                  .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
              PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      builder.addAction(
          NotificationAction.create(
              /* icon= */ null,
              NotificationBuilder.formatText(
                  application.getString(
                      R.string.bugreport_queue_reminder_button_label_edit_last,
                      application.getString(R.string.app_name))),
              editSingleAction,
              new Bundle()));
    } else {
      // Several queued reports.
      PendingIntent viewQueueAction =
          PendingIntentFactory.getActivity(
              application,
              /* requestCode= */ 1,
              BetterBugIntentsAndImages.fromWhereIntent("FROM_QUEUE_REMINDER"),
              PendingIntent.FLAG_IMMUTABLE);
      // This PendingIntent omits FLAG_UPDATE_CURRENT, so an existing matching one is reused as it
      // stands.
      builder.addAction(
          NotificationAction.create(
              /* icon= */ null,
              NotificationBuilder.formatText(
                  application.getString(
                      R.string.bugreport_queue_reminder_button_label_edit_last,
                      application.getString(R.string.app_name))),
              viewQueueAction,
              new Bundle()));
    }

    // Notifies QueueReminderReceiver when the notification is deleted.
    PendingIntent onDeleteIntent = PendingIntentFactory.getBroadcast(
          application,
          /* requestCode= */ 2,
          new Intent("com.google.android.apps.betterbug.base.ACTION_QUEUE_REMINDER_DELETED")
              .setComponent(new ComponentName(application, QueueReminderReceiver.class)),
          PendingIntent.FLAG_IMMUTABLE);
    // The delete intent fires when the user swipes the notification away or clears all
    // notifications, which is separate from tapping the dismiss button.
    builder.setDeleteIntent(onDeleteIntent);

    // Channels are created before notify because on Android 8 and later a notification posted to a
    // channel that does not exist is not shown.
    NotificationHelper.createNotificationChannels(application);
    // The fixed notification id means each run replaces the previous reminder instead of adding
    // another one.
    application
        .getSystemService(NotificationManager.class)
        .notify(
            15000,
            builder.build());
    return new SuccessResult();
  }
}
