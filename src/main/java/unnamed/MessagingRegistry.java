/*
 * Lazily created process-wide singleton holding a lock-free queue of waiting messages, plus two
 * lookups used before the service is started: which of this app's services answers an intent, and
 * whether wake locks are allowed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The app's one register of messages waiting for its messaging service: the messages queued for
 * delivery, and what is needed to start the service for them.
 */
public final class MessagingRegistry {
    private static MessagingRegistry instance;

    /** Messages waiting to be handed to the service, oldest first. */
    public final Queue pendingQueue = new ConcurrentLinkedQueue();

    private MessagingRegistry() {}

    /**
     * Synchronized so that two threads calling it first cannot each create an instance.
     */
    public static synchronized MessagingRegistry getInstance() {
        if (instance == null) {
            instance = new MessagingRegistry();
        }
        return instance;
    }

    /**
     * The full class name of the app's service that handles the intent, or null when the app has
     * none (or it belongs to another package).
     */
    public String resolveServiceClassName(Context context, Intent intent) {
        // Flags 0: no extra match options; a null result means no service answers the intent.
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            return null;
        }
        // Services from other packages, or with no class name, are treated as if none answered.
        if (!context.getPackageName().equals(info.serviceInfo.packageName) || info.serviceInfo.name == null) {
            return null;
        }
        String name = info.serviceInfo.name;
        // Manifest names may be relative: with package a.b, ".Svc" becomes "a.b.Svc", while a full
        // name passes unchanged.
        return name.startsWith(".") ? context.getPackageName() + name : name;
    }

    /** Whether the app may hold wake locks. */
    public boolean hasWakeLockPermission(Context context) {
        // Granted only when the check returns PERMISSION_GRANTED; every other answer counts as
        // false.
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }
}
