/*
 * Builds the intents that start or stop the screen capturing service by its full class name, and
 * asks ServiceApi whether that class is running. Both stop intents share one finish action and
 * differ only in the extra they carry, so the service must look at the extras to tell the two
 * cases apart.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Intents for the screen capturing service, and whether it is running. */
public final class ScreenCaptureHelper {
    private static final String SERVICE_CLASS =
        "com.google.android.apps.betterbug.screencapture.ScreenCapturingService";

    public ScreenCaptureHelper() {}

    public static boolean isScreenCapturingServiceRunning(Context context) {
        return ServiceApi.isServiceRunning(context, SERVICE_CLASS);
    }

    /** An intent for the screen capturing service, with no action yet. */
    public static Intent screenCapturingServiceIntent() {
        // The package and class are set explicitly, so the intent goes only to that one service.
        return new Intent().setClassName("com.google.android.apps.betterbug", SERVICE_CLASS);
    }

    /**
     * Cancels a running capture session without going back to its draft (for instance because the
     * draft was deleted): the service stops and drops what it captured.
     */
    public static Intent cancelCapturingIntent() {
        // The action is the service class name with .ACTION_FINISH appended; both stop intents
        // must build exactly this string.
        return screenCapturingServiceIntent()
            .setAction(SERVICE_CLASS + ".ACTION_FINISH")
            .putExtra("EXTRA_DISABLE_GO_BACK_TO_DRAFT", true);
    }

    /**
     * Ends the capture session of the draft when the capture permission was refused: the service
     * finishes capturing and goes back to the draft with what it has.
     */
    public static Intent createCancelCaptureIntent(String userInputId) {
        return screenCapturingServiceIntent()
            .setAction(SERVICE_CLASS + ".ACTION_FINISH")
            .putExtra("EXTRA_DRAFT_USER_INPUT_ID", userInputId);
    }
}
