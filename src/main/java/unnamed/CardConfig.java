/*
 * Mutable settings for one action card, filled field by field.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** How to make a custom action card: its title, image, colors and click handler. */
public final class CardConfig {
    public ActionCardState state;
    public View.OnClickListener clickListener;
    /**
     * Starts empty; the int fields start at 0 and the object fields at null until set.
     */
    public OptionalValue tint = OptionalValue.fromNullable(null);
    public String label;
    public int labelTint;
    public Drawable drawable;
    public int resId;
    public Object background;
    public int border;
}
