/*
 * Compound view that inflates a check box with a description line under it, taking the title,
 * description and initial checked state from XML attributes. Only the attribute constructor builds
 * the child views; the one-argument constructor leaves checkBox and descriptionView unset.
 */
package com.google.android.apps.betterbug.filebugux;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.StyleableIds;

public class DescriptionCheckbox extends LinearLayout {
  public CheckBox checkBox;
  private TextView descriptionView;

  private String title, description;

  /**
   * Initial checked state, false when the attribute is absent.
   */
  private boolean checked;

  public DescriptionCheckbox(Context context) {
    super(context);
  }

  /** Disable the checkbox. */
  final void disableCheckBox() {
    checkBox.setEnabled(false);
  }

  public DescriptionCheckbox(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Load attributes
    final TypedArray a =
        context
            .getTheme()
            .obtainStyledAttributes(attrs, StyleableIds.ATTR_SET_FIRST, 0, 0);

    try {
      title = a.getString(1);
      description = a.getString(0);
      checked = a.getBoolean(2, false);
    } finally {
      // Recycled in finally so the TypedArray is returned even if a read throws.
      a.recycle();
    }

    // The layout is inflated into this view.
    final ViewGroup layout = this;
    final View contentView = LayoutInflater
            .from(getContext())
            .inflate(R.layout.description_checkbox_layout, layout);

    checkBox = contentView.findViewById(R.id.checkBox);
    checkBox.setText(title);
    checkBox.setChecked(checked);

    descriptionView = contentView.findViewById(R.id.description);
    descriptionView.setText(description);
    // Indent the description so it lines up with the check box text.
    descriptionView.setPadding(checkBox.getCompoundPaddingLeft(), 0, 0, 0);
  }
}
