/*
 * Handles broadcasts for profile uploading. Each receive logs the action, resolves dependencies
 * from the AppComponent, asks the ProfcollectUtil to log its status, and then logs that
 * Profcollect is disabled. No intent action is checked, so every delivered action takes this same
 * path.
 */
package com.google.android.apps.betterbug.profileuploader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.LoggerFactory;
import unnamed.ProfcollectUtil;

public class ProfileReceiver extends BroadcastReceiver {
    public static final LoggerFactory logger;

    ProfcollectUtil profileCollector;

    static {
        logger = LoggerFactory.getLogger(
                "com/google/android/apps/betterbug/profileuploader/ProfileReceiver");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        (logger.atInfo())
                .withLogSite("com/google/android/apps/betterbug/profileuploader/ProfileReceiver",
                        "onReceive", 82, "ProfileReceiver.java")
                .info("Receives the intent: %s", intent.getAction());
        AppComponent component = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        component.getClass();
        // Only this ProfcollectUtil is kept. The getClass() calls below throw NullPointerException
        // if the component returns null for those objects, while getIssueBodyCreator is called
        // without that check.
        profileCollector = component.getProfcollectUtil();
        component.getExecutorService().getClass();
        component.getIssueBodyCreator();
        component.getDatabaseHelper().getClass();
        component.getMetricsLogger().getClass();
        component.getSignInManager().getClass();
        component.getUploadHelper().getClass();
        profileCollector.logProfcollectStatus();
        (logger.atInfo())
                .withLogSite("com/google/android/apps/betterbug/profileuploader/ProfileReceiver",
                        "onReceive", 85, "ProfileReceiver.java")
                .info("Profcollect disabled.");
    }
}
