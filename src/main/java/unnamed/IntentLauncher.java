/*
 * Starts an activity and reports success or failure to a callback instead of throwing when no
 * activity matches.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Starts activities from a context and tells the callback whether one was found. */
public final class IntentLauncher {
    private final Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    public void launch(Intent intent, LaunchCallback callback) {
        try {
            context.startActivity(intent);
            callback.onLaunched(true);
        } catch (ActivityNotFoundException e) {
            // Only a missing activity is reported as false; any other exception from startActivity
            // escapes, and the callback is then not called.
            callback.onLaunched(false);
        }
    }
}
