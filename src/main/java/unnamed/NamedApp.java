/*
 * Keeps each app's context, name and options, with a process-wide registry of apps by name. LOCK
 * guards INSTANCES, and getDefault looks up the "[DEFAULT]" entry under it. It fails if that app
 * was never put there, so apps must be registered before anyone asks for the default.
 * initializeComponents only sets a flag under the app's own monitor.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A named app instance (the default one is "[DEFAULT]") with its options. INSTANCES holds every
 * app by name; reads and writes of it hold LOCK.
 */
public final class NamedApp {
    public static final Object LOCK = new Object();
    /**
     * A plain HashMap with no locking of its own, so every access must go through LOCK.
     */
    public static final Map<String, NamedApp> INSTANCES = new HashMap<>();

    public final Context context;
    public final String name;
    public final AppOptions options;
    /** Whether the app is in the background, as BackgroundStateListener last reported. */
    volatile boolean background;
    private boolean initialized;

    public NamedApp(Context context, String name, AppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    /** Returns the "[DEFAULT]" app; it must have been created. */
    public static NamedApp getDefault() {
        synchronized (LOCK) {
            NamedApp app = INSTANCES.get("[DEFAULT]");
            if (app == null) {
                // Thrown rather than returning null, so callers need no null check, but the
                // default app must already be registered.
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            }
            return app;
        }
    }

    /** Marks the app ready for use, once; it is called after the app is published in INSTANCES. */
    public void initializeComponents() {
        synchronized (this) {
            initialized = true;
        }
    }
}
