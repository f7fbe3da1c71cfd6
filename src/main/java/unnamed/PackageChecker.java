/*
 * Process-wide singleton that compares signing certificates through PackageManager. The first
 * getInstance call fixes the context, and matches asks whether the given package is signed the
 * same way as this app.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether an app is signed with the same certificate as this app, an app of its maker. */
public final class PackageChecker {
    private static PackageChecker instance;

    private final Context context;

    private PackageChecker(Context context) {
        this.context = context;
    }

    public static synchronized PackageChecker getInstance(Context context) {
        if (instance == null) {
            // The application context is kept when there is one, so the singleton holds no
            // activity; contexts passed to later calls are ignored.
            instance = new PackageChecker(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Whether the installed package's signature matches this app's. */
    public boolean matches(String packageName) {
        // Only SIGNATURE_MATCH counts; an unknown or unsigned package gives another result, so the
        // answer is false.
        return context.getPackageManager().checkSignatures(context.getPackageName(), packageName)
                == PackageManager.SIGNATURE_MATCH;
    }
}
