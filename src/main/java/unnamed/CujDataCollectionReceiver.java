/*
 * Handles the reply broadcast from the accessibility metadata collection service: onReceive logs
 * the arrival, reads the dump_status flag from the result extras, then logs that the metadata
 * attachment is not being added. The public mediaProjectionStopped flag starts false and is not
 * read by this class.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.betterbug.screencapture.ScreenRecordingService;

public final class CujDataCollectionReceiver extends BroadcastReceiver {
    public boolean mediaProjectionStopped;

    public CujDataCollectionReceiver() {
        this.mediaProjectionStopped = false;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$CujDataCollectionCallback", "onReceive", 977, "ScreenRecordingService.java").log("Receive accessibility metadata from CujMetadataCollectionService.");
        // Passing true makes getResultExtras return an empty Bundle instead of null when no extras
        // were set, so getBoolean falls back to false.
        getResultExtras(true).getBoolean("dump_status");
        ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$CujDataCollectionCallback", "onReceive", 981, "ScreenRecordingService.java").log("user input id is null, abort adding cuj metadata attachment.");
    }
}
