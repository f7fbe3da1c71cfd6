/*
 * A broadcast receiver that sets or reports three display debugging options: pointer location,
 * visible taps and clock seconds. The static helpers build the set intents for taps and clock
 * seconds, using the same action strings and extra keys that onReceive checks. onReceive matches
 * the action against six strings. Each set action writes its boolean extra through
 * DeveloperOptionsUtil and returns an empty result bundle, and each state action returns the
 * current value under its own key. Any other action is logged and otherwise ignored.
 */
package com.google.android.apps.betterbug.development;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.DeveloperOptionsUtil;
import unnamed.LoggerFactory;

/** Receives intents to enable, disable or query display debugging settings. */
public class DeveloperOptionsReceiver extends BroadcastReceiver {

    private static final LoggerFactory logger = LoggerFactory.create(
            "com/google/android/apps/betterbug/development/DeveloperOptionsReceiver");
    /**
     * Fetched again from the application component on every onReceive, so it never depends on
     * earlier broadcasts.
     */
    DeveloperOptionsUtil displaySettings;

    /** Creates an intent to toggle tap visibility. */
    public static Intent createTapsIntent(Context uiContext, boolean enabled) {
        // setPackage limits delivery to this app's own package, so only its receivers get the
        // broadcast.
        return new Intent("com.google.android.apps.betterbug.intent.action.SHOW_TAPS")
            .setPackage(uiContext.getPackageName())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("EXTRA_KEY_SHOW_TAPS", enabled);
    }

    /** Creates an intent to show or hide the system clock seconds. */
    public static Intent createClockSecondsIntent(Context uiContext, boolean enabled) {
        // Built the same way as createTapsIntent, with the clock-seconds action and extra key.
        return new Intent("com.google.android.apps.betterbug.intent.action.SHOW_CLOCK_SECONDS")
            .setPackage(uiContext.getPackageName())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("EXTRA_KEY_SHOW_CLOCK_SECONDS", enabled);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger
                .atDebug()
                    .withLogSite(
                        "com/google/android/apps/betterbug/development/DeveloperOptionsReceiver",
                        "onReceive",
                        /* line= */
                        53,
                        "DeveloperOptionsReceiver.java")
                    .log("Receives the intent: %s", intent.getAction());

        // The application context must implement HasComponent and return an AppComponent,
        // otherwise these casts throw.
        AppComponent appComponent =
                ((AppComponent)
                        ((HasComponent)context.getApplicationContext()).getComponent());
        this.displaySettings = appComponent.getDeveloperOptionsUtil();

        if ("com.google.android.apps.betterbug.intent.action.SHOW_POINTER_LOCATION"
                .equals(intent.getAction())) {
            // A missing extra counts as false, so sending the bare action hides pointer location.
            displaySettings.setPointerLocationVisible(
                    context,
                    intent.getBooleanExtra("EXTRA_KEY_SHOW_POINTER_LOCATION", false));
            // The empty bundle replaces any result extras set earlier, so an ordered-broadcast
            // sender gets no data back for a set action.
            setResultExtras(new Bundle());
            return;
        }

        if ("com.google.android.apps.betterbug.intent.action.POINTER_LOCATION_STATE"
                .equals(intent.getAction())) {
            // State queries report the current value in result extras, which the sender of an
            // ordered broadcast can read when the broadcast completes.
            Bundle bundle = new Bundle();
            bundle.putBoolean(
                    "EXTRA_KEY_POINTER_LOCATION_STATE",
                    this.displaySettings.isPointerLocationVisible(context));
            setResultExtras(bundle);
            return;
        }

        if ("com.google.android.apps.betterbug.intent.action.SHOW_TAPS".equals(intent.getAction())) {
            // Same pattern as pointer location: the value defaults to false when the extra is
            // absent.
            this.displaySettings.setShowTapsVisible(
                    context, intent.getBooleanExtra("EXTRA_KEY_SHOW_TAPS", false));
            setResultExtras(new Bundle());
            return;
        }

        if ("com.google.android.apps.betterbug.intent.action.SHOW_TAPS_STATE"
                .equals(intent.getAction())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(
                    "EXTRA_KEY_SHOW_TAPS_STATE", this.displaySettings.isShowTapsVisible(context));
            setResultExtras(bundle);
            return;
        }

        if ("com.google.android.apps.betterbug.intent.action.SHOW_CLOCK_SECONDS"
                .equals(intent.getAction())) {
            // A missing extra turns clock seconds off.
            this.displaySettings.setClockSecondsVisible(
                    context,
                    intent.getBooleanExtra("EXTRA_KEY_SHOW_CLOCK_SECONDS", false));
            setResultExtras(new Bundle());
            return;
        }

        // This is the last branch, so it needs no return. An unmatched action leaves the result
        // extras untouched.
        if ("com.google.android.apps.betterbug.intent.action.SHOW_CLOCK_SECONDS_STATE"
                .equals(intent.getAction())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(
                    "EXTRA_KEY_SHOW_CLOCK_SECONDS_STATE",
                    this.displaySettings.isClockSecondsVisible(context));
            setResultExtras(bundle);
        }
    }
}
