/*
 * Wraps one partial wake lock shared by the whole process: init makes it once, the intent extra
 * marks which intents are tied to it, and completeWakefulIntent releases it for a marked intent.
 * init must have run before a release can do anything, since a null lock is skipped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Keeps the device awake while the messaging service is started for a message: the intent is
 * marked as started under the wake lock, which releases itself after {@link #token} ms.
 */
public final class WakeLockManager {
    /** Held while an intent is marked and its service started. */
    public static final Object lock = new Object();
    /** How long, in ms, one start keeps the device awake. */
    public static final long token = 60_000L;
    private static final String EXTRA_WAKEFUL = "unnamed.WakeLockManager.wakeful";
    /** The app's wake lock; made by {@link #init}. */
    public static PowerManager.WakeLock reporter;

    private WakeLockManager() {}

    /** Makes the wake lock on first use. */
    public static void init(Context context) {
        // Only the first call creates the lock; later calls keep it, whatever context they pass.
        if (reporter == null) {
            PowerManager powerManager = context.getSystemService(PowerManager.class);
            reporter = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "betterbug:messaging");
            // Reference counted, so each release undoes one acquire and the lock stays held until
            // every acquire has been released.
            reporter.setReferenceCounted(true);
        }
    }

    /** Whether the intent was already marked as started under the wake lock. */
    public static boolean isWakeLockIntent(Intent intent) {
        return intent.getBooleanExtra(EXTRA_WAKEFUL, false);
    }

    public static void setWakeLockFlag(Intent intent, boolean wakeful) {
        intent.putExtra(EXTRA_WAKEFUL, wakeful);
    }

    /** Releases the wake lock early once the work for a marked intent is done. */
    public static void completeWakefulIntent(Intent intent) {
        // Unmarked intents, a lock that was never made and a lock that is no longer held are all
        // skipped, so release is never called on an unheld lock.
        if (isWakeLockIntent(intent) && reporter != null && reporter.isHeld()) {
            reporter.release();
        }
    }
}
