package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the Material components' TextInputLayout: a box around one text field, whose
 * outline and fill colours the app sets, and whose hint colours it passes on to the field.
 */
public class TextInputLayout extends LinearLayout {
    /** The text field in the box. */
    public EditText c;

    private final GradientDrawable box = new GradientDrawable();
    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        box.setCornerRadius(4 * density);
        box.setColor(0);
        setBackground(box);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A second EditText stays a plain child here, while the Material TextInputLayout throws
        // IllegalArgumentException for a second EditText and moves the first into its own frame.
        if (child instanceof EditText && c == null) {
            c = (EditText) child;
        }
    }

    /** The colour of the box's outline. */
    public void j(int color) {
        box.setStroke((int) getResources().getDisplayMetrics().density, color);
    }

    /** The colour that fills the box. */
    public void k(int color) {
        box.setColor(color);
    }

    /** The colours of the field's hint. */
    public void l(ColorStateList colors) {
        if (c != null) {
            c.setHintTextColor(colors);
        }
    }
}
