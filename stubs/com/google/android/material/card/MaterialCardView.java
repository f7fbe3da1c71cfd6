package com.google.android.material.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import unnamed.CardStyle;

/**
 * Stand-in for the Material components' MaterialCardView: a frame for a card's content, drawn as
 * a raised card with rounded corners and an outline (none until one is set).
 */
public class MaterialCardView extends android.widget.FrameLayout {
    /** The card's outline. */
    public final CardStyle p = new CardStyle();
    private final GradientDrawable card = new GradientDrawable();

    public MaterialCardView(Context context) {
        this(context, null);
    }

    public MaterialCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The white colour, corner radius and elevation here are fixed and ignore attrs, unlike
        // MaterialCardView, which reads them from XML attributes and the theme.
        card.setColor(Color.WHITE);
        card.setCornerRadius(12 * density);
        setBackground(card);
        setElevation(2 * density);
    }

    /** Sets the outline's colour. */
    public void d(int color) {
        f(ColorStateList.valueOf(color));
    }

    /** Sets the outline's colours. */
    public void f(ColorStateList colors) {
        p.strokeColor = colors;
        card.setStroke(p.strokeWidth, colors);
    }

    /** Sets the outline's width in pixels. */
    public void g(int width) {
        p.strokeWidth = width;
        card.setStroke(width, p.strokeColor);
    }
}
