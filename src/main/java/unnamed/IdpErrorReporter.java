/*
 * A static helper that closes a screen with a cancelled result.
 */
package unnamed;

import android.app.Activity;

/** Ends an identity-provider screen whose web flow cannot be opened. */
public final class IdpErrorReporter {
    private IdpErrorReporter() {}

    /** Finishes the screen with a cancelled result, so its caller sees the flow as failed. */
    public static void reportFailure(Activity activity) {
        // The result is set before finish because it is delivered to the caller when the activity
        // finishes.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
