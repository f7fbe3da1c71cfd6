/*
 * Static helpers: one builds an explicit intent for the bug intent dialog, the other wraps a new
 * CrossDeviceClient in a HeartBeatStore.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** Pieces of the deep link screens. */
public final class DeeplinkIntents {
    private DeeplinkIntents() {
    }

    /** Opens the deep link's intermediate screen, the bug intent dialog, as a deep link. */
    public static Intent createDeeplinkIntent() {
        // The explicit class name sends the intent only to that activity, and EXTRA_DEEPLINK set
        // to true marks the launch as a deep link.
        return new Intent()
                .setClassName("com.google.android.apps.betterbug",
                        "com.google.android.apps.betterbug.filebug.BugIntentDialogActivity")
                .putExtra(BugReportIntents.EXTRA_DEEPLINK, true);
    }

    /** A holder of a new cross-device client for the context. */
    public static HeartBeatStore createCrossDeviceComponent(Context context) {
        return new HeartBeatStore((Object) new CrossDeviceClient(context));
    }
}
