/*
 * Answers two broadcast actions about the pointer-location developer overlay. One turns the
 * overlay on or off from a boolean extra and replies with an empty result bundle. The other reads
 * the current state and returns it in the result extras. The controller is fetched again from the
 * application component on each broadcast.
 */
package com.google.android.apps.betterbug.development;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.ClassLogger;
import unnamed.LogApi;
import unnamed.DeveloperOptionsUtil;

public class ShowPointerLocationReceiver extends BroadcastReceiver {

    /**
     * Overwritten at the start of every onReceive, so it never carries state from one broadcast to
     * the next.
     */
    DeveloperOptionsUtil pointerLocationController;

    @Override
    public final void onReceive(Context context, Intent intent) {
        ((LogApi) ((LogApi) logger.atInfo())
                .withInjectedLogSite("com/google/android/apps/betterbug/development/ShowPointerLocationReceiver",
                        "onReceive", 36, "ShowPointerLocationReceiver.java"))
                .log("Receives the intent: %s", intent.getAction());

        AppComponent component = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        component.getClass();
        this.pointerLocationController = component.getDeveloperOptionsUtil();

        // A missing EXTRA_KEY_SHOW_POINTER_LOCATION reads as false, so this action then hides the
        // overlay.
        if ("com.google.android.apps.betterbug.intent.action.SHOW_POINTER_LOCATION".equals(intent.getAction())) {
            boolean showPointerLocation =
                    intent.getBooleanExtra(
                            "EXTRA_KEY_SHOW_POINTER_LOCATION", false /* defaultValue */);
            pointerLocationController.setPointerLocationVisible(context, showPointerLocation);
            // Setting an empty bundle gives the sender a result with no values, replacing any
            // extras it passed in.
            setResultExtras(new Bundle());
            return;
        }
        // Any action other than these two leaves the result extras untouched.
        if ("com.google.android.apps.betterbug.intent.action.POINTER_LOCATION_STATE".equals(intent.getAction())) {
            Bundle extras = new Bundle();
            boolean isPointerLocationEnabled = pointerLocationController.isPointerLocationVisible(context);
            extras.putBoolean("EXTRA_KEY_POINTER_LOCATION_STATE", isPointerLocationEnabled);
            setResultExtras(extras);
        }
    }

    private static final ClassLogger logger = ClassLogger.forClassName("com/google/android/apps/betterbug/development/ShowPointerLocationReceiver");
}
