/*
 * Keeps one process-wide background flag and tells listeners when it flips. The application
 * registers the singleton once through initialize. After that, a UI_HIDDEN trim call sets the
 * flag, and any activity creation or resume clears it. setBackground changes the flag atomically
 * and calls listeners only on a real change, outside the lock, from a copy of the list.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks whether the app is in the background: it goes there when the UI is hidden (trim level
 * UI_HIDDEN) and comes back when an activity is created or resumed. Listeners hear each change.
 */
public final class AppStateTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public static final AppStateTracker INSTANCE = new AppStateTracker();

    private final AtomicBoolean background = new AtomicBoolean();
    private final List<BackgroundStateListener> listeners = new ArrayList<>();
    private boolean initialized;

    private AppStateTracker() {
    }

    /** Registers the tracker with the application once. */
    public static void initialize(Application application) {
        // The initialized check under the lock keeps repeated calls from registering the tracker
        // twice with the application.
        synchronized (INSTANCE) {
            if (!INSTANCE.initialized) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.initialized = true;
            }
        }
    }

    public void addListener(BackgroundStateListener listener) {
        synchronized (INSTANCE) {
            listeners.add(listener);
        }
    }

    private void setBackground(boolean isBackground) {
        // compareAndSet turns repeats into no-ops: two resumes in a row flip the flag from true to
        // false once, so listeners hear one change, not two.
        if (background.compareAndSet(!isBackground, isBackground)) {
            List<BackgroundStateListener> current;
            synchronized (INSTANCE) {
                // Copying under the lock lets listeners run without it, so one can add another
                // listener without a ConcurrentModificationException; a listener added meanwhile
                // waits for the next change.
                current = new ArrayList<>(listeners);
            }
            for (BackgroundStateListener listener : current) {
                listener.onBackgroundStateChanged(isBackground);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setBackground(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setBackground(false);
    }

    @Override
    public void onTrimMemory(int level) {
        // Other trim levels leave the flag alone.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            setBackground(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
