/*
 * Draws three strokes whose shape follows progress: draw rebuilds a single Path around the origin
 * each time, moves the canvas to the bounds' centre and mirrors it horizontally unless flipped.
 * Setting progress does not redraw by itself, while setFlipped, setAlpha and setColorFilter
 * invalidate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawer button's icon: three bars at progress 0 that turn into an arrow at progress 1,
 * pointing back, or the other way when flipped.
 */
public final class ArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int size;
    /** How far the bars have turned into the arrow, 0 to 1; set it, then invalidateSelf(). */
    public float progress;
    private boolean flipped;

    public ArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 24 dp in pixels, rounded, used for both intrinsic width and height; for example density
        // 2.0 gives 48.
        size = Math.round(24 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xff000000);
    }

    /** Points the arrow the other way. */
    public void setFlipped(boolean flipped) {
        if (this.flipped != flipped) {
            this.flipped = flipped;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // For 48 by 48 bounds: width 36, gap 12, and headLength 18 at progress 1 or 9 at progress
        // 0.5.
        float width = bounds.width() * 0.75f;
        float gap = bounds.height() / 4f;
        float headLength = width / 2f * progress;
        // rewind clears the previous frame's strokes, which would otherwise pile up.
        path.rewind();
        // The middle bar stays; the outer bars swing their outer ends in to form the head.
        path.moveTo(-width / 2, 0);
        path.lineTo(width / 2, 0);
        // Traced for 48 by 48: progress 0 gives outer bars from (-18, ∓12) to (18, ∓12); progress
        // 1 gives (-18, 0) to (0, ∓18), a head meeting the middle bar's left end.
        path.moveTo(-width / 2, -gap * (1 - progress));
        path.lineTo(width / 2 - headLength, -gap * (1 - progress) - headLength * progress);
        path.moveTo(-width / 2, gap * (1 - progress));
        path.lineTo(width / 2 - headLength, gap * (1 - progress) + headLength * progress);
        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        // The path's head sits at negative x, so the mirror puts it on the right; flipped leaves
        // it on the left.
        if (!flipped) {
            canvas.scale(-1, 1);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
