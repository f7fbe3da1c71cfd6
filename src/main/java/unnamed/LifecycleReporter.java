/*
 * Turns activity callbacks into moves of that activity's registry: post-created and stopped give
 * CREATED, started and paused give STARTED, resumed gives RESUMED, and destroyed gives DESTROYED.
 * Pause and stop step back down the same ladder that start and resume climbed. Activities that are
 * not LifecycleOwners are skipped. The created and save-state callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Moves the lifecycle registry of an activity that is a {@link LifecycleOwner} along with the
 * activity's callbacks. It is registered once the activity is created (see {@link ActivityHooks}).
 */
public final class LifecycleReporter implements Application.ActivityLifecycleCallbacks {
    /** How many reporters were made: one per activity that reports its lifecycle. */
    public static int token;

    public LifecycleReporter() {
        // Counts constructions in one static field shared by all instances.
        token++;
    }

    private static void report(Activity activity, LifecycleState state) {
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().setState(state);
        }
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        // onActivityPostCreated runs after the activity's own onCreate has returned, so observers
        // see CREATED only once the activity has set itself up.
        report(activity, LifecycleState.CREATED);
    }

    /**
     * Left empty so that CREATED is reported once, from the post-created callback.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        report(activity, LifecycleState.STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        report(activity, LifecycleState.RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause undoes a resume, so the state drops back to STARTED, not CREATED.
        report(activity, LifecycleState.STARTED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        report(activity, LifecycleState.CREATED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // After telling the registry's observers about DESTROYED, the registry drops them all.
        report(activity, LifecycleState.DESTROYED);
    }
}
