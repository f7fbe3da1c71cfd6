/*
 * Draws a CirclePulseDrawable, built from the config's colour, only while enabled is true;
 * PulseObserver is what turns the flag off. The drawable is made once, when the decoration is
 * constructed, and is resized to the requested size on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import com.google.android.libraries.onegoogle.common.CirclePulseDrawable;

/** A growing, fading circle around the avatar, drawn while enabled. */
public final class PulseDecoration extends DiscDecoration {
    /** Holds the pulse's drawable. */
    public static final class Holder {
        public final Object drawable;

        Holder(Object drawable) {
            this.drawable = drawable;
        }
    }

    public final Holder pulseHolder;
    public boolean enabled;

    public PulseDecoration(Context context, ActivityHost host, PulseConfig config) {
        pulseHolder = new Holder(new CirclePulseDrawable(config.color));
    }

    @Override
    public void draw(Canvas canvas, int size) {
        // enabled starts false, so nothing is drawn until a caller sets it.
        if (enabled) {
            CirclePulseDrawable drawable = (CirclePulseDrawable) pulseHolder.drawable;
            // Bounds are set before every draw, so a new size takes effect on the next frame.
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        }
    }
}
