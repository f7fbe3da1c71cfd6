package com.google.android.material.switchmaterial;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the Material components' SwitchMaterial: Android's own Switch. */
public class SwitchMaterial extends android.widget.Switch {
    /**
     * Plain Switch with no Material theming, unlike SwitchMaterial.
     */
    public SwitchMaterial(Context context) {
        super(context);
    }

    public SwitchMaterial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
