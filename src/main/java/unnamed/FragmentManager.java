/*
 * Thin wrapper over the platform android.app.FragmentManager given at construction. Lookups, state
 * checks and saved-state references go straight to it; the logging check and the factory do not
 * use it.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;

/**
 * The fragments of an activity: finds them and changes them through a {@link TransactionImpl}.
 * It hands on to the activity's own fragment manager.
 */
public final class FragmentManager {
    /** The activity's fragment manager. */
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Whether fragment messages of the log level are logged (under the tag "FragmentManager"). */
    public static boolean isLoggable(int level) {
        // With no level set for the tag, DEBUG and VERBOSE give false and INFO and above give
        // true.
        return android.util.Log.isLoggable("FragmentManager", level);
    }

    /** The maker of the containers' operation trackers. */
    public ErrorLogUtil getFactory() {
        // Always the same shared constant, whatever manager this wraps.
        return ErrorLogUtil.CONTROLLER_FACTORY;
    }

    /** The fragment shown in the container of the id (or declared with it), or null. */
    public Fragment findFragmentById(int id) {
        return manager.findFragmentById(id);
    }

    /** The fragment added with the tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** Whether the screen's state was saved, after which fragments must not be shown or removed. */
    public boolean isStateSaved() {
        // True once the activity's state is saved; committing a transaction then throws
        // IllegalStateException unless state loss is allowed. Needs API 26 or later.
        return manager.isStateSaved();
    }

    /** Whether the activity's fragments were torn down, after which none may be shown. */
    public boolean isDestroyed() {
        return manager.isDestroyed();
    }

    /** Keeps a reference to the added fragment in the saved state under the key. */
    public void putFragment(Bundle state, String key, Fragment fragment) {
        // Throws IllegalStateException when the fragment is not currently in this manager.
        manager.putFragment(state, key, fragment);
    }

    /** The fragment that {@link #putFragment} kept under the key, or null. */
    public Fragment getFragment(Bundle state, String key) {
        // Null when nothing was stored under the key; throws when the stored reference names a
        // fragment that is no longer present.
        return manager.getFragment(state, key);
    }
}
