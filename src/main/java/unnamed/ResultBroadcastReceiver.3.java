package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.betterbug.screencapture.ScreenRecordingService;

/**
 * Takes the show-taps and clock-seconds states returned as result extras and stores them on the
 * service and in preferences.
 */
public final class ResultBroadcastReceiver extends BroadcastReceiver {
    final ScreenRecordingService service;

    public ResultBroadcastReceiver(ScreenRecordingService service) {
        this.service = service;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // With false no Bundle is created. A null here means no result extras were set, and
        // nothing changes.
        Bundle extras = getResultExtras(false);
        if (extras != null) {
            // Each key is handled on its own. A missing key leaves that field as it was.
            if (extras.containsKey("EXTRA_KEY_SHOW_TAPS_STATE")) {
                ScreenRecordingService screenRecordingService = this.service;
                screenRecordingService.wasShowTapsVisible = extras.getBoolean("EXTRA_KEY_SHOW_TAPS_STATE", false);
                // The field is updated even after the service is destroyed. Only writing it to
                // preferences is skipped.
                if (screenRecordingService.destroyed) {
                    ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 922, "ScreenRecordingService.java").log("service destroyed, don't persist wasShowTapsVisible.");
                } else {
                    ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 924, "ScreenRecordingService.java").log("persisting wasShowTapsVisible.");
                    ScreenRecordingService screenRecordingService2 = this.service;
                    // apply writes asynchronously. The in-memory field has already been set.
                    PrefsUtil.getPrefs(screenRecordingService2).edit().putBoolean("KEY_WAS_SHOW_TAP_VISIBLE", screenRecordingService2.wasShowTapsVisible).apply();
                }
                ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 930, "ScreenRecordingService.java").log("onReceive wasShowTapsVisible: %b", screenRecordingService.wasShowTapsVisible);
            }
            // These are the same steps as for show taps, applied to the clock-seconds state.
            if (extras.containsKey("EXTRA_KEY_SHOW_CLOCK_SECONDS_STATE")) {
                ScreenRecordingService screenRecordingService3 = this.service;
                screenRecordingService3.wasClockSecondsVisible = extras.getBoolean("EXTRA_KEY_SHOW_CLOCK_SECONDS_STATE", false);
                if (screenRecordingService3.destroyed) {
                    ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 935, "ScreenRecordingService.java").log("service destroyed, don't persist wasClockSecondsVisible.");
                } else {
                    ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 937, "ScreenRecordingService.java").log("persisting wasClockSecondsVisible.");
                    ScreenRecordingService screenRecordingService4 = this.service;
                    PrefsUtil.getPrefs(screenRecordingService4).edit().putBoolean("KEY_WAS_CLOCK_SECONDS_VISIBLE", screenRecordingService4.wasClockSecondsVisible).apply();
                }
                ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 944, "ScreenRecordingService.java").log("onReceive wasClockSecondsVisible: %b", screenRecordingService3.wasClockSecondsVisible);
            }
        }
    }
}
