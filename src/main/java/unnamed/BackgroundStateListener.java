/*
 * Copies the named-app registry while holding its lock, then writes the background flag to each
 * app outside the lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes the app's background state on to every named app. One listener is installed per process;
 * INSTANCE holds it.
 */
public final class BackgroundStateListener {
    public static final AtomicReference<BackgroundStateListener> INSTANCE = new AtomicReference<>();

    public void onBackgroundStateChanged(boolean background) {
        List<NamedApp> apps;
        synchronized (NamedApp.LOCK) {
            // Copying means the flags are set without holding the lock, so registry changes made
            // meanwhile do not disturb the loop.
            apps = new ArrayList<>(NamedApp.INSTANCES.values());
        }
        for (NamedApp app : apps) {
            app.background = background;
        }
    }
}
