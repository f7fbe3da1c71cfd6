/*
 * Labelled, outlined text field whose child ids come from XML attributes. The constructor reads a
 * label and four ids, inflates a shared template and renames its container, label, input layout
 * and edit text to those ids. updateLabel keeps the label and box stroke in step with the field,
 * adding a coloured asterisk or check mark while the marker is enabled, and showCheckmark and
 * hideCheckmark switch that mode. The outer view's own id chooses the keyboard type and line
 * settings.
 */
package com.google.android.apps.betterbug.filebugux;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.betterbug.filebug.ActionEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.LoggerFactory;
import unnamed.StyleableIds;
import unnamed.TargetTextWatcher;

/** Initiates an outlined box with dedicated inner view components. */
public class OutlinedBoxTextLayout extends LinearLayout {

  private static final LoggerFactory logger =
      LoggerFactory.forName(
          "com/google/android/apps/betterbug/filebugux/OutlinedBoxTextLayout");

  public ActionEditText editText;
  /**
   * Starts false, so the constructor's first updateLabel shows the plain label until showCheckmark
   * is called.
   */
  private boolean labelEnabled;
  private String labelText;
  private TextView labelView;
  private TextInputLayout inputLayout;

  private int containerId;
  private int labelId;
  private int inputLayoutId;
  private int editTextId;

  public final void addTextWatcher(TextWatcher watcher) {
    editText.addTextChangedListener(watcher);
  }

  public final void setText(String text) {
    editText.setText(text);
  }
  
  public final String getText() {
    return editText.getEditableText().toString();
  }

  public final void setFocusListener(View.OnFocusChangeListener listener) {
    editText.setOnFocusChangeListener(listener);
  }

  public final void hideCheckmark() {
    this.labelEnabled = false;
    updateLabel();
  }

  public final void showCheckmark() {
    this.labelEnabled = true;
    updateLabel();
  }

  /**
   * Disabled: the bare label and the default stroke. Enabled: the label gets a space and a marker,
   * a check mark when the field has text and an asterisk when it is empty, and the span from
   * labelText.length() to the end colours only the space and the marker. Example: label "Name"
   * with an empty field gives "Name *", the span 4 to 6 takes the asterisk colour, and the box
   * stroke switches to the asterisk colour as well.
   */
  public final void updateLabel() {
    if (!labelEnabled) {
      labelView.setText(labelText);
      inputLayout.l(
          getContext().getColorStateList(R.color.default_box_stroke_color_v2));
      return;
    }

    Editable editable = editText.getEditableText();
    boolean isEmpty = TextUtils.isEmpty(editable.toString());
    String newLabelText =
        labelText + " " + (!isEmpty ? '\u2713' : '*');
    SpannableString ss = new SpannableString(newLabelText);
    ss.setSpan(
        new ForegroundColorSpan(
            isEmpty
                ? getContext().getColor(R.color.outlined_box_text_layout_asterisk)
                : getContext().getColor(R.color.outlined_box_text_layout_checkmark)),
        labelText.length(),
        ss.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    labelView.setText(ss);
    inputLayout.l(
        isEmpty ? getContext().getColorStateList(R.color.outlined_box_box_asterisk)
            : getContext().getColorStateList(R.color.default_box_stroke_color_v2));
  }

  public OutlinedBoxTextLayout(Context context) {
    super(context);
  }

  public OutlinedBoxTextLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    TypedArray typedArray =
        context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.ATTR_SET_THIRD, 0, 0);
    try {
      this.containerId = typedArray.getResourceId(3, 0);
      this.labelText = typedArray.getString(2);
      this.labelId = typedArray.getResourceId(1, 0);
      this.inputLayoutId = typedArray.getResourceId(4, 0);
      this.editTextId = typedArray.getResourceId(0, 0);
    } finally {
      typedArray.recycle();
    }

    ViewGroup viewGroup = this;
    View view =
        LayoutInflater.from(getContext())
            .inflate(R.layout.outlined_box_text_layout, viewGroup);
    LinearLayout container = view.findViewById(R.id.container);
    // Each child takes its id from this instance's attributes, so several boxes in one layout get
    // distinct ids, and code must find the children by those attribute ids rather than by the
    // template ids.
    container.setId(containerId);
    this.labelView = (TextView) container.findViewById(R.id.label);
    labelView.setId(labelId);
    this.inputLayout = (TextInputLayout) container.findViewById(R.id.input_layout);
    inputLayout.setId(inputLayoutId);
    this.editText = (ActionEditText) container.findViewById(R.id.edit_text);
    editText.setId(editTextId);
    // Draws the label once before the watcher is attached, so the box is labelled before any text
    // arrives.
    updateLabel();
    editText.addTextChangedListener(
        new TargetTextWatcher(this, 10));
    // getId is the outer id that the View constructor reads from XML. crop_type and both
    // description ids are multi-line with capitalisation and autocorrect. crop_type ends with a
    // Done action, while the two descriptions have no IME action, top gravity and at least four
    // lines. custom_device_number is a single, horizontally scrolling numeric line.
    if (getId() == R.id.crop_type) {
      editText.setInputType(
          android.text.InputType.TYPE_CLASS_TEXT
              | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
              | android.text.InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
              | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      editText.setImeOptions(
          android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    } else if (getId() == R.id.description) {
      editText.setInputType(
          android.text.InputType.TYPE_CLASS_TEXT
              | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
              | android.text.InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
              | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      editText.setImeOptions(
          android.view.inputmethod.EditorInfo.IME_ACTION_NONE);
      editText.setGravity(android.view.Gravity.TOP);
      editText.setMinLines(4);
    } else if (getId() == R.id.custom_device_number) {
      editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
      editText.setHorizontallyScrolling(true);
      editText.setLines(1);
    } else if (getId() == R.id.bug_summary_description) {
      editText.setInputType(
          android.text.InputType.TYPE_CLASS_TEXT
              | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
              | android.text.InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
              | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
      editText.setImeOptions(
          android.view.inputmethod.EditorInfo.IME_ACTION_NONE);
      editText.setGravity(android.view.Gravity.TOP);
      editText.setMinLines(4);
    } else {
      // Any other outer id, including none at all, keeps the template's input settings and logs an
      // error.
      logger
          .atError()
          .withSite(
              "com/google/android/apps/betterbug/filebugux/OutlinedBoxTextLayout",
              "initiate",
              100,
              "OutlinedBoxTextLayout.java")
          .log("id not declared");
    }
  }
}
