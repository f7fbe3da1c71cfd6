/*
 * Reacts to the media projection being stopped: it sets the service's capturing flag and logs.
 * Unless the service's existing flag is set, it finishes capturing with the intent given at
 * construction, either with attachments or to a draft, depending on finishOnStop.
 */
package unnamed;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.google.android.apps.betterbug.screencapture.ScreenCapturingService;

public final class ProjectionStopCallback extends MediaProjection.Callback {
  final Intent intent;
  final ScreenCapturingService service;

  public ProjectionStopCallback(ScreenCapturingService service, Intent intent) {
    this.intent = intent;
    this.service = service;
  }

  @Override
  public final void onStop() {
    super.onStop();
    ScreenCapturingService service = this.service;
    service.capturing = true;
    Logger logger = ScreenCapturingService.LOGGER;
    (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturingService$1", "onStop", 194, "ScreenCapturingService.java").log("mediaProjection no longer valid");
    // When existing is true, only the log runs; capturing has still been set above.
    if (service.existing) {
      (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturingService$1", "onStop", 196, "ScreenCapturingService.java").log("service destroyed, don't handle callback.");
    } else if (service.finishOnStop) {
      service.finishCapturingWithAttachments(intent);
    } else {
      service.finishCapturingToDraft(intent);
    }
  }
}
