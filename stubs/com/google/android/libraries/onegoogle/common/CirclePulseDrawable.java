package com.google.android.libraries.onegoogle.common;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the account menu's pulse drawable: a circle around the avatar that grows and fades
 * out, drawn with android.graphics.
 */
public class CirclePulseDrawable extends Drawable {

    /** The diameter of the avatar the pulse starts from, in pixels. */
    public int b;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public CirclePulseDrawable(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Starts one pulse. */
    public void a() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = b / 2f * (1f + 0.5f * progress);
        paint.setAlpha(Math.round(255 * (1f - progress)));
        paint.setStrokeWidth(b / 16f);
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
