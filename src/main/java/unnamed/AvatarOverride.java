/*
 * An immutable holder whose drawable is fixed when the override is made.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** An avatar shown on the disc in place of the account's own. */
public final class AvatarOverride {
    public final Drawable avatar;

    public AvatarOverride(Drawable avatar) {
        this.avatar = avatar;
    }
}
