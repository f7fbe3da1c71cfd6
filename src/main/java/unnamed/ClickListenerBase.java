package unnamed;

import android.content.res.Resources;

/** Checks, and lookups of string resources by name. */
public final class ClickListenerBase {
    private ClickListenerBase() {
    }

    /** Returns the package's string resource of that name, or null if there is none. */
    public static String getResourceString(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws if called on the main thread, for calls that block. */
    public static void checkNotOnMainThread(String message) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
