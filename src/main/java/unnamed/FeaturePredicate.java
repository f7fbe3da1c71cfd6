/*
 * test casts its argument to Context, so any other object throws ClassCastException; kind chooses
 * the check on each call, and an unknown kind throws only then.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.os.Build;

/**
 * A device condition tested with a Context, chosen by kind: 0 the app has another profile to
 * reach, 1 the bugs list activity is disabled, 2 the device has the desktop feature, 3 the device
 * runs API 30 or later, 4 the app may interact across profiles.
 */
public final class FeaturePredicate implements ContextPredicate {
    private final int kind;

    public FeaturePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        Context context = (Context) object;
        switch (kind) {
            case 0:
                // True when CrossProfileApps lists at least one other profile of this app that can
                // be reached.
                return !context.getSystemService(CrossProfileApps.class).getTargetUserProfiles().isEmpty();
            case 1:
                // 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED; the default state (0) and
                // the enabled state (1) both give false.
                return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context,
                        "com.google.android.apps.betterbug.bugslist.BugsListActivity")) == 2;
            case 2:
                return ProfileFeatures.hasDesktopFeature(context);
            case 3:
                return Build.VERSION.SDK_INT >= 30;
            case 4:
                return context.getSystemService(CrossProfileApps.class).canInteractAcrossProfiles();
            default:
                throw new IllegalArgumentException("Unknown feature kind " + kind);
        }
    }
}
