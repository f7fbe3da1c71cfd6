package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the Material components' AppBarLayout: a column of bars (the toolbar) at the top of the screen. */
public class AppBarLayout extends android.widget.LinearLayout {
    /**
     * Keeps LinearLayout's horizontal default orientation, unlike Material's AppBarLayout, which
     * sets itself vertical.
     */
    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
