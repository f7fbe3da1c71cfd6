/*
 * Holds the update service's shared log and its connection field; a_2 is final and set to null, so
 * code that reaches the service through it always finds no connection.
 */
package unnamed;

import android.util.Log;

/**
 * The app store's update service, as far as this app reaches it: a connection ({@link #a_2}) when
 * the device has such a service bound for the app. These devices have none, so checks fail with
 * error -9 (the update API is not available).
 */
public final class fpn {
    public static final ServiceLog d = new ServiceLog();

    /** The connection to the service, or null when there is none. */
    public final fqa a_2 = null;

    /** Writes the service's messages to the system log. */
    public static final class ServiceLog {
        public void ak(String format, Object... args) {
            // String.format fills in the arguments, so they must match the format; every message
            // goes to the log at info level under one tag.
            Log.i("AppUpdateService", String.format(format, args));
        }
    }
}
