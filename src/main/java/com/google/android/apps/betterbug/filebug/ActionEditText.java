package com.google.android.apps.betterbug.filebug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.material.textfield.TextInputEditText;

/** Text field that can be made read-only and keeps its own scroll gestures. */
public class ActionEditText extends TextInputEditText implements View.OnDragListener, View.OnTouchListener {

  public ActionEditText(Context context) {
    super(context);
    initialize();
  }

  public ActionEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  private void initialize() {
    setOnDragListener(this);
    setOnTouchListener(this);
    // Text beyond ten lines scrolls inside the field, which is what the touch handling below
    // depends on.
    setMaxLines(10);
    setVerticalScrollBarEnabled(true);
    setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
  }

  /** Consumes drag events while dragging is blocked for the edit text group. */
  @Override
  public final boolean onDrag(View v, DragEvent e) {
    // Returning true consumes the drag, so drops into this field are ignored while the shared
    // group flag is set; false leaves normal drag handling in place.
    return EditTextGroup.dragging;
  }

  /**
   * Keeps the parent from intercepting touches while this field can scroll, until the finger
   * is lifted.
   */
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Only a field whose text overflows its visible lines claims the gesture; a field that cannot
    // scroll leaves the parent free to scroll as usual.
    if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
      view.getParent().requestDisallowInterceptTouchEvent(true);
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        view.getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
    // Returning false still lets the default touch handling run, so cursor placement and selection
    // keep working.
    return false;
  }

  public void makeReadOnly() {
    setTextColor(getContext().getColor(2131099697));
    // A null key listener stops text input; together with no focus and no cursor, the field only
    // displays text.
    setKeyListener(null);
    setFocusable(View.NOT_FOCUSABLE);
    setCursorVisible(false);
  }

  /** Disables the extract UI and allows the enter action. */
  @Override
  public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
    InputConnection connection = super.onCreateInputConnection(editorInfo);
    editorInfo.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
    editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    return connection;
  }
}
