/*
 * Static helpers. Two shift a zero-based number to a one-based code, one checks the platform
 * version, and one opens a named private preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/** Small helpers shared by unrelated callers. */
public final class SharedUtils {
    private SharedUtils() {
    }

    /**
     * The engine message type for a type number, counted from 1; 0 for a number that is no type
     * (a negative one).
     */
    public static int eventTypeOf(int typeValue) {
        // Adding one keeps 0 free to mean no type. For example, 0 gives 1, 4 gives 5 and -1 gives
        // 0. Integer.MAX_VALUE overflows to a negative result.
        return typeValue < 0 ? 0 : typeValue + 1;
    }

    /** The engine image type for a type number, counted from 1; 0 for a negative number. */
    public static int imageTypeOf(int code) {
        // Same mapping as eventTypeOf: 2 gives 3, and -3 gives 0.
        return code < 0 ? 0 : code + 1;
    }

    /**
     * Whether the app may hand its notifications to a delegate: the platform has notification
     * delegates from Android 10 on.
     */
    public static boolean isProxyNotificationAllowed(Context context) {
        // Q is API level 29, so a device on 28 gives false and one on 29 gives true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The preferences that record the messaging set-up of this app. */
    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Every call reaches the same named file.
        return context.getSharedPreferences("messaging_settings", Context.MODE_PRIVATE);
    }
}
