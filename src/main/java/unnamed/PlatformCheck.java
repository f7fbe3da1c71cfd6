/*
 * Gates a feature on the platform, reading the SDK level each time it is called.
 */
package unnamed;

import android.os.Build;

/** Checks of what the running platform supports. */
final class PlatformCheck {
    private PlatformCheck() {
    }

    /** Whether popup menus can show their items' icons: the platform allows it from Android 10 on. */
    static boolean supportsMenuIcons() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
