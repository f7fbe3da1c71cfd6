/*
 * A static helper that registers a new LifecycleReporter for the lifecycle callbacks of the given
 * activity itself.
 */
package unnamed;

import android.app.Activity;

/** Hooks put on an activity when it is created. */
public final class ActivityHooks {
    private ActivityHooks() {}

    /** Makes the activity report its lifecycle to its own lifecycle registry. */
    public static void install(Activity activity) {
        activity.registerActivityLifecycleCallbacks(new LifecycleReporter());
    }
}
