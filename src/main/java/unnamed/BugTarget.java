/*
 * A holder with only final fields. The constructor copies its four arguments and writes the
 * package name into both packageName and targetPackage.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An app the user can file a bug against, as the target chooser lists it: its label, its package
 * ({@code targetPackage} is the same package under the name the click handler reads) and its
 * icon. A restricted target (a system app without a launcher entry) is listed only when all
 * apps are shown or its package is on the visible-system-app list.
 */
public final class BugTarget {
    public final String title;
    public final String packageName;
    public final String targetPackage;
    public final Drawable icon;
    public final boolean restricted;

    public BugTarget(String title, String packageName, Drawable icon, boolean restricted) {
        this.title = title;
        this.restricted = restricted;
        this.packageName = packageName;
        // Always equal to packageName, since the constructor takes no separate argument for it.
        this.targetPackage = packageName;
        this.icon = icon;
    }
}
