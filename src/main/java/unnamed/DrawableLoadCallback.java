/*
 * A callback that a subclass implements to be told that a drawable was cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Told when a drawable that a view showed has been cleared, its load or animation over. */
abstract class DrawableLoadCallback {
    public abstract void onLoadCleared(Drawable drawable);
}
