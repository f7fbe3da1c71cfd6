/*
 * Started-only service that cancels a running bug report when it receives the cancel action. The
 * canceller comes from the application component in onCreate, and any other action does nothing.
 * Binding throws.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.BugreportManagerWrapper;
import unnamed.Checks;

public class BugreportCancelService extends Service {

    BugreportManagerWrapper canceller;

    @Override
    public final IBinder onBind(Intent intent) {
        // Any bindService call fails here; the service works only through startService.
        throw new IllegalArgumentException("Not to be bound.");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppComponent component = (AppComponent) ((HasComponent) getApplication()).getComponent();
        component.getClass();
        BugreportManagerWrapper bugreportCanceller = component.getBugreportManagerWrapper();
        Checks.checkNotNull(bugreportCanceller);
        this.canceller = bugreportCanceller;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.google.android.apps.betterbug.filebug.BugreportCancelService.ACTION_CANCEL_BUGREPORT"
                .equals(intent.getAction())) {
            // Intents with any other action skip the cancel but still reach the return below.
            canceller.cancelBugreport();
        }
        // If the process is killed before this returns, the system restarts the service and
        // delivers the same intent again.
        return Service.START_REDELIVER_INTENT;
    }

}
