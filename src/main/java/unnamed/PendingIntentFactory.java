/*
 * Static wrappers over PendingIntent's factory methods. Each wrapper first passes the caller's
 * intent through prepareIntent, then hands the copy and the flags on unchanged. create picks the
 * kind by asking PackageManager which component would take the intent, and a and b are short
 * aliases that go through the same methods.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Makes the app's PendingIntents. The intent is copied first, so later changes by the caller do
 * not reach the intent that is handed to the system.
 */
public final class PendingIntentFactory {

    private PendingIntentFactory() {
    }

    /** The copy of {@code intent} that a PendingIntent with {@code flags} wraps. */
    public static Intent prepareIntent(Intent intent, int flags) {
        // The Intent copy constructor gives a new Intent with the same contents, so the caller may
        // change or reuse its own intent after the call; flags play no part in the copy.
        return new Intent(intent);
    }

    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, prepareIntent(intent, flags), flags);
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, prepareIntent(intent, flags), flags);
    }

    public static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getService(context, requestCode, prepareIntent(intent, flags), flags);
    }

    /**
     * A PendingIntent of the kind of component that {@code intent} reaches: a broadcast when a
     * receiver takes it, a service when a service does, else an activity.
     */
    public static PendingIntent create(Context context, int requestCode, Intent intent, int flags) {
        PackageManager packageManager = context.getPackageManager();
        // Receivers are checked first, then services, so an intent that both a receiver and a
        // service would take becomes a broadcast; both queries pass flags 0.
        if (!packageManager.queryBroadcastReceivers(intent, 0).isEmpty()) {
            return getBroadcast(context, requestCode, intent, flags);
        }
        if (packageManager.resolveService(intent, 0) != null) {
            return getService(context, requestCode, intent, flags);
        }
        // Activity is the fallback even when no activity resolves the intent; nothing here checks
        // for one.
        return getActivity(context, requestCode, intent, flags);
    }

    /** Same as {@link #getActivity}. */
    public static PendingIntent a(Context context, int requestCode, Intent intent, int flags) {
        return getActivity(context, requestCode, intent, flags);
    }

    /** Same as {@link #getBroadcast}. */
    public static PendingIntent b(Context context, int requestCode, Intent intent, int flags) {
        return getBroadcast(context, requestCode, intent, flags);
    }
}
