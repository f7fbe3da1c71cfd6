/*
 * Loads a drawable from its source whenever setBadge is called, and draws that drawable, if any,
 * in the disc's lower-right corner. The context, host and options are not kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A small badge drawn at the disc's lower right corner. */
public final class BadgeDecoration extends DiscDecoration {
    private final BadgeSource source;
    /** Run when the badge is clicked. */
    final Runnable onClick;
    private Drawable badge;

    public BadgeDecoration(Context context, BadgeSource source, Runnable onClick, ActivityHost host, OptionalValue options) {
        this.source = source;
        this.onClick = onClick;
    }

    /** Shows the given badge, or none for null. */
    public void setBadge(Object badgeValue) {
        badge = badgeValue == null ? null : source.load(badgeValue);
    }

    @Override
    public void draw(Canvas canvas, int size) {
        if (badge != null) {
            // The bounds span the last three eighths of each side; for size 64 that is 40 to 64.
            badge.setBounds(size * 5 / 8, size * 5 / 8, size, size);
            badge.draw(canvas);
        }
    }
}
