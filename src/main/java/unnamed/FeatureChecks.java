package unnamed;

import android.content.Intent;

/** The screen capturing service intent for the screenshot taken by the bug report shortcut. */
public final class FeatureChecks {
    private FeatureChecks() {}

    /** Asks the capturing service to post its capture notification for the shortcut's draft. */
    public static Intent screenshotServiceIntent(IssueReport userInput) {
        return ScreenCaptureHelper.screenCapturingServiceIntent()
            .setAction("com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_PREPARE")
            .putExtra("EXTRA_DRAFT_USER_INPUT_ID", userInput.titleText);
    }
}
