/*
 * Looks up one fixed package through PackageManager and turns the result into a status code, with
 * the checks in order: installed, version, then enabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether the services package is installed in a version new enough: 0 when it is, 1 when
 * it is missing, 2 when it must be updated, 3 when it is disabled.
 */
public final class ServicesAvailability {
    private final String packageName;

    public ServicesAvailability(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns at the first failing check, so a missing package gives 1. For example, version 5
     * against a minVersion of 10 gives 2, whether or not the app is enabled.
     */
    public int g(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // minVersion is widened to long for the comparison, and a version equal to minVersion
        // passes.
        if (info.getLongVersionCode() < minVersion) {
            return 2;
        }
        // A null applicationInfo counts as enabled and gives 0.
        return info.applicationInfo != null && !info.applicationInfo.enabled ? 3 : 0;
    }
}
