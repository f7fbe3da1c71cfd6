/*
 * Switch preference that adjusts its row each time it is bound. It lets the title wrap onto up to
 * three lines and puts an accessibility delegate, built from this preference, on the row view. The
 * constructors only forward to the superclass.
 */
package com.google.android.apps.betterbug.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.SwitchPreferenceCompat;

import unnamed.PreferenceHolder;
import unnamed.SwitchAccessibilityDelegate;
import unnamed.ViewAccessibility;

public class AccessibilitySwitchPreferenceCompat extends SwitchPreferenceCompat {

    /**
     * The four constructors match the superclass ones, so the preference can be created in code or
     * inflated from XML with or without style arguments.
     */
    public AccessibilitySwitchPreferenceCompat(Context context) {
        super(context);
    }

    public AccessibilitySwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccessibilitySwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AccessibilitySwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onBindViewHolder(PreferenceHolder holder) {
        super.onBindViewHolder(holder);
        // The layout may have no view with the platform title id; then wrapping is skipped but the
        // delegate below is still set.
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        if (titleView != null) {
            // Let long titles wrap onto up to three lines.
            titleView.setSingleLine(false);
            titleView.setMaxLines(3);
        }
        // Runs on each bind, so each time the row is bound its view gets a new delegate made from
        // this preference.
        ViewAccessibility.setAccessibilityDelegate(holder.itemView, new SwitchAccessibilityDelegate(this));
    }

}
