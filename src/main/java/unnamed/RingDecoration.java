/*
 * Paints a ring over the avatar canvas on every draw, reading the colour from the flow at that
 * moment instead of keeping it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A coloured ring around the avatar, in the colour that the ring flow gives (none when null). */
public final class RingDecoration extends DiscDecoration {
    private final CombinedFlow ringFlow;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RingDecoration(CombinedFlow ringFlow, AvatarLoader avatarLoader, int discSize) {
        this.ringFlow = ringFlow;
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a sixteenth of the disc, but never under one pixel: a 48 disc gives 3, and
        // a 10 disc gives 0.625, raised to 1.
        paint.setStrokeWidth(Math.max(1, discSize / 16f));
    }

    @Override
    public void draw(Canvas canvas, int size) {
        Object color = ringFlow.get();
        // A null or non-Integer value draws nothing at all.
        if (color instanceof Integer) {
            paint.setColor((Integer) color);
            // The radius is pulled in by half the stroke so the stroke stays inside the canvas;
            // size 48 with stroke 3 gives 22.5.
            canvas.drawCircle(size / 2f, size / 2f, size / 2f - paint.getStrokeWidth() / 2, paint);
        }
    }
}
