/*
 * Started-only service that handles the setup-wizard bug report request action. It records an
 * event, looks up the name of the setup-wizard bug report by the SUW_BUGREPORT_ID key, and saves
 * it in the default shared preferences if one is found. It then posts the setup-wizard bug report
 * notification whether or not the lookup worked. Other actions are logged and ignored, and binding
 * throws.
 */
package com.google.android.apps.betterbug.setupwizard;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.apps.common.inject.HasComponent;

import java.util.Optional;

import unnamed.AppComponent;
import unnamed.BugreportLookup;
import unnamed.Checks;
import unnamed.ClassLogger;
import unnamed.EventRecorder;
import unnamed.LogApi;
import unnamed.NotificationHelper;
import unnamed.PrefsUtil;

public class SetupWizardBugreportRequestService extends Service {

    /**
     * Set once in onCreate; used only to record the event when a request arrives.
     */
    EventRecorder notifier;

    @Override
    public final IBinder onBind(Intent intent) {
        throw new IllegalArgumentException("Not to be bound.");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppComponent component = (AppComponent) ((HasComponent) getApplication()).getComponent();
        component.getClass();
        EventRecorder eventRecorder = component.getEventRecorder();
        Checks.checkNotNull(eventRecorder);
        this.notifier = eventRecorder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (!"com.google.android.apps.betterbug.setupwizard.SetupWizardBugreportRequestService.ACTION_REQUEST_SUW_BUGREPORT"
                .equals(intent.getAction())) {
            ((LogApi) ((LogApi) logger.atWarning())
                    .withInjectedLogSite("com/google/android/apps/betterbug/setupwizard/SetupWizardBugreportRequestService",
                            "onStartCommand", 46, "SetupWizardBugreportRequestService.java"))
                    .log("Can not handle other actions.");
            // With START_NOT_STICKY, an ignored intent is not delivered again if the process is
            // killed.
            return Service.START_NOT_STICKY;
        }

        notifier.recordEvent(289);
        // The Optional is raw, so the found value is cast to String when it is stored.
        Optional bugreportName = BugreportLookup.findBugreportName(this, "SUW_BUGREPORT_ID");
        if (bugreportName.isPresent()) {
            // apply() updates the preferences in memory at once and writes them to disk in the
            // background, so the service does not wait on the write.
            PrefsUtil.getDefaultSharedPreferences(this).edit()
                    .putString("KEY_SUW_BUGREPORT_NAME", (String) bugreportName.get()).apply();
        } else {
            ((LogApi) ((LogApi) logger.atWarning())
                    .withInjectedLogSite("com/google/android/apps/betterbug/setupwizard/SetupWizardBugreportRequestService",
                            "onStartCommand", 60, "SetupWizardBugreportRequestService.java"))
                    .log("Cannot get setup wizard bugreport.");
        }

        // Also runs when no name was found; then any name saved earlier under
        // KEY_SUW_BUGREPORT_NAME stays in place.
        NotificationHelper.notifySetupWizardBugreport(this);
        // If the process is killed, the system restarts the service and delivers this same request
        // intent again.
        return Service.START_REDELIVER_INTENT;
    }

    private static final ClassLogger logger = ClassLogger.forClassName("com/google/android/apps/betterbug/setupwizard/SetupWizardBugreportRequestService");

}
