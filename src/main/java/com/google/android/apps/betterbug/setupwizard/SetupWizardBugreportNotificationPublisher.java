/*
 * Handles the setup-wizard bug report notification broadcast. On each broadcast it first fetches
 * the event recorder and executor from the application component and builds a new EventRecorder as
 * the public publisher. Outside a managed profile it only records an event and stops. Otherwise it
 * records another event, creates the notification channels, calls goAsync, and hands the
 * notification work to SuwNotificationTask on the background executor, which receives this
 * receiver and so can read publisher.
 */
package com.google.android.apps.betterbug.setupwizard;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.ExecutorService;

import unnamed.AppComponent;
import unnamed.DatabaseHelper;
import unnamed.Checks;
import unnamed.ClassLogger;
import unnamed.EventRecorder;
import unnamed.LogApi;
import unnamed.NotificationHelper;
import unnamed.ProfileChecks;
import unnamed.SuwNotificationTask;

public class SetupWizardBugreportNotificationPublisher extends BroadcastReceiver {

    /**
     * Taken from the component on each broadcast and used only to record the two outcome events
     * below.
     */
    EventRecorder notifier;
    ExecutorService executor;
    public EventRecorder publisher;

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        component.getClass();
        // The value is only checked and then dropped, so a missing profile-features binding fails
        // here.
        Checks.checkNotNull(component.getProfileFeatures());
        EventRecorder eventRecorder = component.getEventRecorder();
        Checks.checkNotNull(eventRecorder);
        this.notifier = eventRecorder;
        ExecutorService backgroundExecutor = component.getExecutorService();
        Checks.checkNotNull(backgroundExecutor);
        this.executor = backgroundExecutor;
        Checks.checkNotNull(component.getDatabaseHelper());
        Context appContext = component.getApplicationContext();
        Checks.checkNotNull(component.getProfileFeatures());
        DatabaseHelper bugDatabase = component.getDatabaseHelper();
        Checks.checkNotNull(bugDatabase);
        ExecutorService publisherExecutor = component.getExecutorService();
        Checks.checkNotNull(publisherExecutor);
        // A new instance is built on each broadcast, separate from the notifier taken from the
        // component.
        this.publisher = new EventRecorder(appContext, bugDatabase, publisherExecutor);

        // The dependencies above are set up before this check, so broadcasts with other actions
        // still do that work before returning.
        if (!"com.google.android.apps.betterbug.setupwizard.SetupWizardBugreportRequestService.ACTION_SUW_BUGREPORT_NOTIFICATION"
                .equals(intent.getAction())) {
            return;
        }

        // Records an event code different from the one below, so the skipped case and the posted
        // case can be told apart.
        if (ProfileChecks.isOutsideManagedProfile(context)) {
            ((LogApi) ((LogApi) logger.atInfo())
                    .withInjectedLogSite("com/google/android/apps/betterbug/setupwizard/SetupWizardBugreportNotificationPublisher",
                            "onReceive", 53, "SetupWizardBugreportNotificationPublisher.java"))
                    .log("Do not push notification if app is not in managed profile or work profile.");
            notifier.recordEvent(321);
            return;
        }

        notifier.recordEvent(308);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // The channels are created before the task starts, so the notification already has a
        // channel when the task posts it.
        NotificationHelper.createNotificationChannels(context);
        // Hand the rest of the work to the background executor while the broadcast stays pending.
        PendingResult result = goAsync();
        // The task gets the PendingResult and must call finish on it; until then the broadcast
        // counts as still running.
        executor.execute(new SuwNotificationTask(this, context, notificationManager, result, 0));
    }

    private static final ClassLogger logger = ClassLogger.forClassName("com/google/android/apps/betterbug/setupwizard/SetupWizardBugreportNotificationPublisher");
}
