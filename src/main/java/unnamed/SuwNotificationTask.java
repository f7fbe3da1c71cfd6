/*
 * Builds and posts a single auto-cancelling notification on the setup wizard channel. A tap on it
 * starts the report form in a new task, and the publisher then records an event. The broadcast's
 * pending result is finished in every case, so the receiver that handed it over is released even
 * when building or posting throws.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.setupwizard.SetupWizardBugreportNotificationPublisher;

/**
 * Posts, off the main thread, the notification of the bug report taken for the setup wizard: a tap
 * opens the bug form. It then ends the broadcast that it was handed.
 */
public final class SuwNotificationTask implements Runnable {
    private final SetupWizardBugreportNotificationPublisher publisher;
    private final Context context;
    private final NotificationManager notificationManager;
    private final BroadcastReceiver.PendingResult result;

    /** Kind 0, the only one, posts the notification. */
    public SuwNotificationTask(SetupWizardBugreportNotificationPublisher publisher, Context context,
            NotificationManager notificationManager, BroadcastReceiver.PendingResult result, int kind) {
        this.publisher = publisher;
        this.context = context;
        this.notificationManager = notificationManager;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            String channelId = NotificationHelper.getChannelId(11);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is launched from a
            // notification, not from an activity context.
            Intent formIntent = BugReportIntents.createReportFormIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationBuilder builder = new NotificationBuilder(context, channelId);
            builder.setSmallIcon(2131231110);
            builder.setContentTitle(context.getString(R.string.channel_setup_wizard));
            builder.setContentText(context.getString(R.string.channel_desc_setup_wizard));
            // FLAG_UPDATE_CURRENT means that a repeated post with request code 0 replaces the
            // extras of the earlier pending intent rather than keeping the old ones.
            builder.setContentIntent(PendingIntentFactory.getActivity(context, 0, formIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setAutoCancel(true);
            // The tag is channelId and the id is 0, so a repeated post replaces the earlier
            // notification instead of adding a second one.
            notificationManager.notify(channelId, 0, builder.build());
            // The event is recorded only after notify returns. An exception before this line skips
            // the event but still reaches finish.
            publisher.publisher.recordEvent(309);
        } finally {
            result.finish();
        }
    }
}
