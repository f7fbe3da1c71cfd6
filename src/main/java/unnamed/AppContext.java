/*
 * Base activity that gives each screen a lifecycle registry and routes activity and permission
 * results to registered launchers. A LifecycleFollower, registered on the activity in its
 * constructor, moves lifecycleRegistry to CREATED, STARTED, RESUMED and back down as the platform
 * calls it. registerForResult hands out ResultLauncher objects whose request codes come from their
 * position in registrations. onActivityResult and onRequestPermissionsResult later search that
 * list by code, so registration order has to be the same every time the screen is created.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities' base: an activity that hosts fragments and can start other activities for
 * a result and hand the result to the callback registered for it.
 */
public class AppContext extends Activity implements LifecycleOwner {
    /** Request codes of registrations count down from here, clear of the codes the app uses. */
    private static final int FIRST_REQUEST_CODE = 0xFFFF;
    /**
     * Kept in registration order: each entry's index fixes its request code, and both result
     * callbacks scan the list from the front.
     */
    private final List<ResultLauncher> registrations = new ArrayList<>();
    /** This screen's lifecycle state, which follows its activity callbacks. */
    public final LifecycleRegistryBase lifecycleRegistry = new LifecycleRegistryBase(this);

    public AppContext() {
        // Registered in the constructor so the follower is attached before the platform's first
        // lifecycle call on this activity.
        registerActivityLifecycleCallbacks(new LifecycleFollower());
    }

    @Override
    public final LifecycleRegistryBase getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Registers a callback for the results of activities that the returned launcher starts through
     * the contract. Meant for field initializers and onCreate, in the same order each time.
     */
    public final ResultLauncher registerForResult(StartActivityContract contract, nn callback) {
        // Codes count down with the list size: the first launcher gets 0xFFFF (65535) and the
        // second 65534, so codes stay distinct while the list only grows.
        ResultLauncher launcher = new ResultLauncher(this, contract, callback, FIRST_REQUEST_CODE - registrations.size());
        registrations.add(launcher);
        return launcher;
    }

    /** The manager of this activity's fragments. */
    public final FragmentManager getSupportFragmentManager() {
        // Builds a new FragmentManager around the platform manager on every call, so two calls
        // never return the same wrapper object.
        return new FragmentManager(getFragmentManager());
    }

    public final FragmentManager supportFragmentManager() {
        return getSupportFragmentManager();
    }

    public final FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    public final FragmentManager bS() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first launcher with a matching code gets the result; codes not registered here
        // go on to the superclass.
        for (ResultLauncher launcher : registrations) {
            if (launcher.requestCode == requestCode) {
                launcher.deliver(resultCode, data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ResultLauncher launcher : registrations) {
            if (launcher.requestCode == requestCode) {
                launcher.deliverPermissions(permissions, grantResults);
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Moves {@link #lifecycleRegistry} along with the activity's own callbacks. */
    private final class LifecycleFollower implements android.app.Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState) {
            lifecycleRegistry.setState(LifecycleState.CREATED);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            lifecycleRegistry.setState(LifecycleState.STARTED);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            lifecycleRegistry.setState(LifecycleState.RESUMED);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            lifecycleRegistry.setState(LifecycleState.STARTED);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            lifecycleRegistry.setState(LifecycleState.CREATED);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, android.os.Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            lifecycleRegistry.setState(LifecycleState.DESTROYED);
        }
    }
}
