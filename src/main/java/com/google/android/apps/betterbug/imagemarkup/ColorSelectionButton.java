/*
 * A circular color swatch. It reads its normal pixel size, a selected size, a color, a label and
 * an optional image from styled attributes, then draws that image centered at the normal size.
 * Selecting or deselecting it scales the whole view. When the view has no width yet, the scale is
 * set at once and `selected` is updated here. Otherwise both scale axes are animated together, and
 * the target state goes to a ColorSelectionListener attached to the animation.
 */
package com.google.android.apps.betterbug.imagemarkup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import unnamed.ColorSelectionListener;
import unnamed.MarkupAttrs;

public class ColorSelectionButton extends View {
    /**
     * One interpolator instance is shared by every button, since it holds no per-view state.
     */
    private static final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Drawable drawable;
    private final int size;
    /**
     * Ratio of the selected size to the normal size. For example, a selected size of 48px and a
     * normal size of 40px give 1.2.
     */
    public final float scale;

    public final int color;

    public final String label;

    /**
     * Written directly only in the no-width branch of animateSelection; that method also reads it
     * to choose the starting scale.
     */
    public boolean selected = false;

    public ColorSelectionButton(Context context) {
        this(context, null);
    }

    public ColorSelectionButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColorSelectionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attribute indices follow MarkupAttrs.strokeAttrs; each dimension falls back to a
        // dimension resource when the attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, MarkupAttrs.strokeAttrs, 0, 0);
        size = a.getDimensionPixelSize(3, getResources().getDimensionPixelSize(2131165760));
        scale = (float) a.getDimensionPixelSize(0, getResources().getDimensionPixelSize(2131165759)) / size;
        color = a.getColor(4, Color.BLACK);
        label = a.getString(1);
        setContentDescription(label);
        int imageResId = a.getResourceId(2, -1);
        // With no image attribute, a default drawable is used and tinted with the swatch color;
        // mutate() keeps that tint from reaching other users of the same drawable resource.
        drawable = imageResId == -1
                ? getContext().getDrawable(2131230994).mutate()
                : getContext().getDrawable(imageResId).mutate();
        if (imageResId == -1) {
            // SRC_ATOP keeps the drawable's own alpha and replaces its color, so the shape stays
            // and only the fill changes.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            invalidate();
        }
        invalidate();
        a.recycle();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Start offsets floor half the spare space and ends are measured back from the far edge.
        // With width 101 and size 40: originX = 61/2 = 30 and endX = 101 - 30 = 71, so an odd
        // remainder adds one pixel to the box.
        int originX = (canvas.getWidth() - size) / 2;
        int originY = (canvas.getHeight() - size) / 2;
        int endX = canvas.getWidth() - (canvas.getWidth() - size) / 2;
        int endY = canvas.getHeight() - (canvas.getHeight() - size) / 2;
        drawable.setBounds(originX, originY, endX, endY);
        drawable.draw(canvas);
    }

    /**
     * Selecting formats the label into a longer description; deselecting restores the plain label.
     * A null label leaves the description unchanged.
     */
    public final void animateSelection(boolean toSelect) {
        if (label != null) {
            String str = label;
            if (toSelect) {
                str = getContext().getString(2131952143, label);
            }
            setContentDescription(str);
        }
        // A width of zero or less means the view is not laid out, so the final scale is applied at
        // once without animating.
        if (getWidth() <= 0) {
            setScaleX(toSelect ? scale : 1.0f);
            setScaleY(toSelect ? scale : 1.0f);
            selected = toSelect;
        } else if (toSelect || selected) {
            boolean twoAnimations = toSelect && selected;
            // Re-selecting an already selected button briefly swells past the selected scale.
            float fromScale = selected ? scale : 1.0f;
            float toScale = toSelect ? scale : 1.0f;
            ObjectAnimator animateX;
            ObjectAnimator animateY;
            if (twoAnimations) {
                // With scale 1.2, the swell peaks at 1.44 before settling back to 1.2.
                float swell = scale * 1.2f;
                animateX = ObjectAnimator.ofFloat(this, "scaleX", fromScale, swell, toScale);
                animateY = ObjectAnimator.ofFloat(this, "scaleY", fromScale, swell, toScale);
            } else {
                animateX = ObjectAnimator.ofFloat(this, "scaleX", fromScale, toScale);
                animateY = ObjectAnimator.ofFloat(this, "scaleY", fromScale, toScale);
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animateX, animateY);
            set.setInterpolator(interpolator);
            // Both axes run for 120 ms with the same easing, so the swatch scales uniformly.
            set.setDuration(120);
            set.addListener(new ColorSelectionListener(this, toSelect));
            set.start();
        }
        invalidate();
    }
}
