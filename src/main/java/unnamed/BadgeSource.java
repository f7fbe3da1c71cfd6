/*
 * Turns a badge value into the drawable that the decoration draws.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Gives the drawable of a badge shown on the account disc. */
public interface BadgeSource {
    Drawable load(Object badge);
}
