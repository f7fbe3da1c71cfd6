package androidx.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Icon;

/**
 * Stand-in for the core library's IconCompat: an icon given by a drawable resource, turned into
 * a platform Icon for a notification. With no package named, the resource is the app's own.
 */
public class IconCompat {
    private final String resPackage;
    private final int resId;

    private IconCompat(String resPackage, int resId) {
        this.resPackage = resPackage;
        this.resId = resId;
    }

    /** An icon from the drawable resource of the package (empty: the app's own). */
    public static IconCompat createWithResource(Resources resources, String resPackage, int resId) {
        // Here a null package means the app's own; the library throws IllegalArgumentException for
        // a null package.
        return new IconCompat(resPackage == null ? "" : resPackage, resId);
    }

    /** An icon from one of the app's own drawable resources. */
    public static IconCompat c(int resId) {
        return new IconCompat("", resId);
    }

    /** The platform icon, for a notification or its actions. */
    public Icon toIcon(Context context) {
        return Icon.createWithResource(resPackage.isEmpty() ? context.getPackageName() : resPackage, resId);
    }
}
