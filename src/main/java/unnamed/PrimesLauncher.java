/*
 * Opens a system settings screen for this app through a single static call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the drawer's performance monitoring entry: the system's page of this app's resource use. */
public final class PrimesLauncher {
    private PrimesLauncher() {
    }

    public static void launch(Context context) {
        // The package: URI built from this app's package name tells the app details screen which
        // app to show.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
