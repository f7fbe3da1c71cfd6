package com.google.android.apps.internal.betterbug.ramdumpuploader;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Stand-in for the ramdump uploader's DumpHelper: before dumps are turned on, asks the user to
 * allow the notifications that report them.
 */
public class DumpHelper {

    /**
     * Opens the app's notification settings when its notifications are off. Returns whether it
     * did, in which case the caller waits for the user.
     */
    public static boolean showNotificationPrompt(Context context, Object promptSource) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager == null || notificationManager.areNotificationsEnabled()) {
            return false;
        }
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
