package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An app the user can file a bug against, as the target chooser lists it: its label, its package
 * ({@code targetPackage} is the same package under the name the click handler reads) and its
 * icon.
 */
public final class BugTarget {
    public final String title;
    public final String packageName;
    public final String targetPackage;
    public final Drawable icon;

    public BugTarget(String title, String packageName, Drawable icon) {
        this.title = title;
        this.packageName = packageName;
        this.targetPackage = packageName;
        this.icon = icon;
    }
}
