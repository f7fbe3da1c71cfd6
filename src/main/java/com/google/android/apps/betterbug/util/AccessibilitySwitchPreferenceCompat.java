/*
 * A switch preference row that, on each bind, lets its title wrap onto at most three lines and
 * installs on the row view an AccessibilitySwitchDelegate built from this preference. The four
 * constructors only pass their arguments on to the matching superclass constructors.
 */
package com.google.android.apps.betterbug.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import unnamed.AccessibilitySwitchDelegate;
import unnamed.ViewAccessibility;

/**
 * A {@link SwitchPreferenceCompat} whose title may wrap over several lines
 * and whose row gets a custom accessibility delegate.
 */
public class AccessibilitySwitchPreferenceCompat extends SwitchPreferenceCompat {

  public AccessibilitySwitchPreferenceCompat(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    super(context, attributeSet, defStyleAttr, defStyleRes);
  }

  public AccessibilitySwitchPreferenceCompat(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  public AccessibilitySwitchPreferenceCompat(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public AccessibilitySwitchPreferenceCompat(Context context) {
    super(context);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    // A layout without a title view is accepted; in that case only the accessibility delegate is
    // applied.
    TextView title = (TextView) holder.findViewById(android.R.id.title);
    if (title != null) {
      title.setSingleLine(false);
      title.setMaxLines(3);
    }

    View itemView = holder.itemView;
    // This runs on every bind, so a reused row view gets the delegate of the preference now bound
    // to it.
    ViewAccessibility.setAccessibilityDelegate(itemView, new AccessibilitySwitchDelegate(this));
  }
}
