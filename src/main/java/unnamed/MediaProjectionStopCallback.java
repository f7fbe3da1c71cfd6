/*
 * Reacts to the system ending the screen-recording MediaProjection. Unless the owning service is
 * already destroyed, it shows a toast and marks the stop in the service's session holder. It then
 * sends the broadcast to the accessibility service and stops recording with an intent that carries
 * the draft id and the stop-handling flag.
 */
package unnamed;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.widget.Toast;

import com.google.android.apps.betterbug.screencapture.ScreenRecordingService;

public final class MediaProjectionStopCallback extends MediaProjection.Callback {
    final Intent intent;
    final ScreenRecordingService service;

    public MediaProjectionStopCallback(ScreenRecordingService service, Intent intent) {
        this.intent = intent;
        this.service = service;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        super.onStop();
        ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$1", "onStop", 224, "ScreenRecordingService.java").log("mediaProjection no longer valid");
        ScreenRecordingService recordingService = this.service;
        // Once the service is destroyed, no toast, flag, broadcast or stopRecording call happens.
        if (recordingService.destroyed) {
            ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$1", "onStop", 226, "ScreenRecordingService.java").log("service destroyed, don't handle callback.");
            return;
        }
        Toast.makeText(recordingService, recordingService.getString(2131953233), Toast.LENGTH_LONG).show();
        // The stop is recorded on the session holder before the broadcast and the stopRecording
        // call.
        recordingService.sessionHolder.mediaProjectionStopped = true;
        Intent intent = this.intent;
        recordingService.sendBroadcastToA11yService();
        // The draft id is copied from the intent given at construction, so the stopped recording
        // stays tied to the same draft, and the extra set to true marks the stop-handling case.
        recordingService.stopRecording(BetterBugHelper.screenRecordingServiceIntent().putExtra("EXTRA_DRAFT_USER_INPUT_ID", BetterBugHelper.getDraftUserInputId(intent)).putExtra("EXTRA_MEDIA_PROJECTION_STOP_HANDLING", true));
    }
}
