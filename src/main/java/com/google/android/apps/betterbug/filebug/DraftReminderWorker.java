/*
 * Schedules and posts a reminder notification about unfinished reports. enqueueDraftReminderWork
 * queues one delayed run under a fixed unique name, with the delay taken from a feature flag.
 * doWork then filters the stored user inputs and posts notification 10000 when any remain. Its
 * turn-off button and delete intent broadcast to DraftReminderReceiver, which can cancel it and
 * enqueue this worker again, while tapping it opens the single entry or the bug list. Both entry
 * points return early while the draft reminder flag is off.
 */
package com.google.android.apps.betterbug.filebug;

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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import unnamed.AppComponent;
import unnamed.BetterBugIntentsAndImages;
import unnamed.BugHandlingUtil;
import unnamed.BugReportIntents;
import unnamed.DatabaseHelper;
import unnamed.FactorySupplier;
import unnamed.FeatureFlags;
import unnamed.IssuePredicate;
import unnamed.IssueReport;
import unnamed.LoggerFactory;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.OneTimeWorkBuilder;
import unnamed.PendingIntentFactory;
import unnamed.Item;
import unnamed.SuccessResult;
import unnamed.WorkConstraints;
import unnamed.WorkBuilder;
import unnamed.WorkResult;
import unnamed.WorkScheduler;

/** Reminder worker to remind user that they have a draft waiting to be completed. */
public final class DraftReminderWorker extends Worker {

    private static final LoggerFactory logger =
            LoggerFactory.getLogger("com/google/android/apps/betterbug/filebug/DraftReminderWorker");
    /**
     * Supplies strings, pending intents and the notification service in doWork.
     */
    private final Application application;

    final DatabaseHelper draftStore;

    public DraftReminderWorker(Context context, WorkerParameters params, Application application) {
        super(context, params);
        this.application = application;
        // The draft store comes from the application's component, so the application passed in
        // must implement HasComponent.
        this.draftStore =
                ((AppComponent) ((HasComponent<AppComponent>) application).getComponent()).getDatabaseHelper();
    }

    public static void enqueueDraftReminderWork(Context context) {
        if (!FeatureFlags.isDraftReminderEnabled()) {
            return;
        }

        logger.atInfo()
                .withLogSite("com/google/android/apps/betterbug/filebug/DraftReminderWorker",
                        "enqueueDraftReminderWork", 163, "DraftReminderWorker.java")
                .log("enqueue draft reminder");

        WorkBuilder builder = new OneTimeWorkBuilder(DraftReminderWorker.class);
        builder.setConstraints(WorkConstraints.NONE);
        // The delay is converted to milliseconds, so 86400 seconds becomes 86,400,000 ms.
        // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of wrapping, so an enormous delay
        // still reaches the check below.
        long delaySeconds = FeatureFlags.INSTANCE.get().getDraftReminderDelaySeconds();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.spec.initialDelayMillis = unit.toMillis(delaySeconds);
        // Now plus the delay must fit in a long. If Long.MAX_VALUE minus the current time is not
        // larger than the delay, an exception is thrown instead of scheduling.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.spec.initialDelayMillis) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        final Item draftReminder = builder.build();

        // Every reminder is queued under the same unique work name.
        WorkScheduler.getInstance(context)
                .enqueueUniqueWork(
                        "com.google.android.apps.betterbug.filebug.DraftReminderWorker.reminderWork",
                        1,
                        draftReminder);
    }

    @Override
    public final WorkResult doWork() {
        // The flag is checked again at run time, so turning it off after scheduling suppresses the
        // notification.
        if (!FeatureFlags.isDraftReminderEnabled()) {
            return new SuccessResult();
        }

        // All stored user inputs are filtered by IssuePredicate(6) into the collection
        // FactorySupplier(4) supplies; the ArrayList cast relies on that supplier producing an
        // ArrayList.
        ArrayList<IssueReport> drafts =
                (ArrayList<IssueReport>) BugHandlingUtil.getUserInputs(draftStore.queryAllUserInput()).stream()
                        .filter(new IssuePredicate(6))
                        .collect(Collectors.toCollection(new FactorySupplier(4)));

        // With nothing to remind about, the run still succeeds and nothing is posted or queued
        // again.
        if (drafts.isEmpty()) {
            logger.atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DraftReminderWorker", "doWork", 76,
                            "DraftReminderWorker.java")
                    .log("no draft for reminder.");
            return new SuccessResult();
        }

        logger.atInfo()
                .withLogSite("com/google/android/apps/betterbug/filebug/DraftReminderWorker", "doWork", 80,
                        "DraftReminderWorker.java")
                .log("There are %s draft(s) for reminder.", drafts.size());

        // Channel and group are both looked up from 7, so the notification sits in its own
        // channel's group.
        NotificationBuilder reminderNotification =
                new NotificationBuilder(this.application, NotificationHelper.getChannelId(7));
        reminderNotification.notificationGroup =
                NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(7));
        reminderNotification.setSmallIcon(R.drawable.ic_dbg_bug_small);
        reminderNotification.setContentTitle(application.getString(R.string.draft_reminder_notification_title));
        reminderNotification.setContentText(
                application.getString(
                        R.string.draft_reminder_notification_content,
                        application.getString(R.string.app_name)));
        // autoCancel removes the notification once it is tapped.
        reminderNotification.autoCancel = true;

        // The button labelled with the turn-off text sends the dismiss broadcast with rescheduling
        // on. The receiver then cancels notification 10000, logs remind-me-later and enqueues this
        // worker again.
        PendingIntent deletePendingIntent =
                PendingIntentFactory.getBroadcast(
                        application,
                        /* requestCode= */ 0,
                        DraftReminderReceiver.createDismissIntentWithReschedule(application, true),
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);

        String turnOffDraftReminderButtonText =
                application.getString(R.string.draft_reminder_notification_turn_off_button);
        reminderNotification.addAction(
                NotificationAction.createAction(
                        null,
                        NotificationBuilder.createActionTitle(turnOffDraftReminderButtonText),
                        deletePendingIntent,
                        new Bundle()));

        // Request codes 0, 1 and 2 keep the three pending intents distinct from one another.
        PendingIntent draftReminderPendingIntent;
        // One entry opens the report form loaded from it, passing its titleText field as
        // EXTRA_USER_INPUT_ID. Two or more open the bug list marked as coming from the reminder.
        // CLEAR_TOP clears any activities above an existing copy of the target.
        if (drafts.size() == 1) {
            draftReminderPendingIntent =
                    PendingIntentFactory.getActivity(
                            application,
                            /* requestCode= */ 1,
                            BugReportIntents.createReportFormIntent()
                                    .putExtra("EXTRA_USER_INPUT_ID", drafts.get(0).titleText)
                                    .putExtra("EXTRA_LOAD_FROM_USER_INPUT_ID", true)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    | PendingIntent.FLAG_IMMUTABLE);
        } else {
            draftReminderPendingIntent =
                    PendingIntentFactory.getActivity(
                            application,
                            /* requestCode= */ 1,
                            BetterBugIntentsAndImages.createBugsListIntent()
                                    .putExtra("EXTRA_FROM_DRAFT_REMINDER", true)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                            PendingIntent.FLAG_IMMUTABLE);
        }
        String turnOnDraftReminderButtonText =
                application.getString(
                        R.string.draft_reminder_notification_check_draft_button,
                        application.getString(R.string.app_name));
        reminderNotification.addAction(
                NotificationAction.createAction(
                        null,
                        NotificationBuilder.createActionTitle(turnOnDraftReminderButtonText),
                        draftReminderPendingIntent,
                        new Bundle()));
        // Tapping the body does the same as the check-draft button.
        reminderNotification.contentIntent = draftReminderPendingIntent;

        // Swiping the notification away sends DRAFT_REMINDER_DELETED, which the receiver only
        // logs, so no new reminder is queued.
        Intent intent =
                new Intent("com.google.android.apps.betterbug.filebug.ACTION_DRAFT_REMINDER_DELETED")
                        .setComponent(
                                new ComponentName(application, DraftReminderReceiver.class));
        reminderNotification.setDeleteIntent(
                PendingIntentFactory.getBroadcast(
                        application,
                        /* requestCode= */ 2,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE));

        // Channels are created before notify, since from Android 8.0 a notification posted to a
        // missing channel is not shown.
        NotificationHelper.createNotificationChannels(application);
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // Id 10000 is the one DraftReminderReceiver cancels, and posting again with it replaces an
        // earlier reminder.
        manager.notify(
                10000,
                reminderNotification.build());

        return new SuccessResult();
    }
}
