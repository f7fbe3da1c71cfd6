/*
 * A pen tool button that tints its image to the chosen color. The tint is a color matrix that
 * leaves constantColor unchanged and turns activeColor into the chosen color. When the chosen
 * color equals defaultColor and an icon attribute is set, the icon is shown untinted while the
 * button is activated. applyColor records the color and builds the filter. setActivated decides
 * whether the icon or the tinted image shows, so the filter takes effect only while the button is
 * activated. The content description becomes the label plus the color name while activated.
 */
package com.google.android.apps.betterbug.imagemarkup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.MarkupAttrs;

public class PenSelectionButton extends ImageView {
    /**
     * Captured from getDrawable() after the ImageView constructor has read its attributes, so it
     * is the image set in the layout; it is restored whenever the icon is not shown.
     */
    private final Drawable defaultDrawable;
    private final Drawable iconDrawable;
    private final int defaultColor;
    private final int activeColor;
    private final int constantColor;
    private final String label;
    /**
     * Starts at 0 and is compared with defaultColor by both applyColor and setActivated.
     */
    private int currentColor;
    private String colorName;
    private ColorFilter colorFilter;

    public PenSelectionButton(Context context) {
        this(context, null);
    }

    public PenSelectionButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PenSelectionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, MarkupAttrs.toolAttrs, 0, 0);
        typedArray.getResourceId(6, 0);
        typedArray.getResourceId(4, -1);
        typedArray.getFloat(5, 0.5f);
        activeColor = typedArray.getColor(2, Color.TRANSPARENT);
        constantColor = typedArray.getColor(3, Color.BLACK);
        typedArray.getString(7);
        label = typedArray.getString(8);
        defaultColor = typedArray.getColor(0, getResources().getColor(2131101068));
        int iconResId = typedArray.getResourceId(1, 0);
        iconDrawable = iconResId != 0 ? getContext().getDrawable(iconResId) : null;
        defaultDrawable = getDrawable();
        typedArray.recycle();
        updateContentDescription();
    }

    /**
     * Does nothing when the label is empty. Otherwise it uses "label: colorName" only while
     * activated with a non-empty color name, else the plain label.
     */
    private final void updateContentDescription() {
        String str = label;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (isActivated() && !TextUtils.isEmpty(colorName)) {
            setContentDescription(String.format("%s: %s", new Object[]{str, colorName}));
        } else {
            setContentDescription(str);
        }
    }

    public final void applyColor(int color, String colorName) {
        // activeColor defaults to transparent (0). Without that attribute the call changes
        // nothing, not even the stored color name.
        if (activeColor == 0) {
            return;
        }
        if (iconDrawable != null && color == defaultColor) {
            setImageDrawable(iconDrawable);
            setColorFilter(null);
        } else {
            setImageDrawable(defaultDrawable);
            // The check rejects identical colors, where every channel difference below would be
            // zero.
            if (constantColor == activeColor) {
                throw new IllegalArgumentException("constantColor cannot be changedColor.");
            }
            float f = Color.red(color);
            float f2 = Color.green(color);
            float f3 = Color.blue(color);
            int red = Color.red(constantColor);
            float red2 = red;
            int g = Color.green(constantColor);
            int blue = Color.blue(constantColor);
            float green = g;
            float blue2 = blue;
            int red3 = Color.red(activeColor) - red;
            int green2 = Color.green(activeColor) - g;
            int blue3 = Color.blue(activeColor) - blue;
            // Gain per channel is (target - constant) / (active - constant). With constant red 0,
            // active red 255 and target red 128, the gain is 128/255, about 0.502, so input 255
            // becomes 128 and input 0 stays 0.
            float red5 = (f - red2) / red3;
            float green3 = (f2 - green) / green2;
            float blue5 = (f3 - blue2) / blue3;
            // Per channel: constantColor stays fixed while activeColor is mapped to the requested color.
            colorFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{red5, 0.0f, 0.0f, 0.0f, red2 * (1.0f - red5), 0.0f, green3, 0.0f, 0.0f, green * (1.0f - green3), 0.0f, 0.0f, blue5, 0.0f, blue2 * (1.0f - blue5), 0.0f, 0.0f, 0.0f, 1.0f, 0.0f,}));
            ColorFilter colorFilter = null;
            // The new filter is always stored but applied only while activated; setActivated
            // applies it later.
            if (isActivated()) {
                colorFilter = this.colorFilter;
            }
            setColorFilter(colorFilter);
        }
        // The color name and color are recorded in both branches, so setActivated and the
        // description see the latest choice.
        this.colorName = colorName;
        currentColor = color;
        updateContentDescription();
    }

    @Override
    public final void setActivated(boolean activated) {
        if (iconDrawable != null) {
            Drawable image = iconDrawable;
            if (currentColor != defaultColor || !activated) {
                image = defaultDrawable;
            }
            setImageDrawable(image);
        }
        // The superclass flag is set first because updateContentDescription reads isActivated().
        super.setActivated(activated);
        // The filter is cleared when inactive or when the color is the default, so an inactive pen
        // shows its untinted image.
        setColorFilter(activated && !(currentColor == defaultColor) ? colorFilter : (ColorFilter) null);
        updateContentDescription();
    }
}
