/*
 * Text field that turns into a pick-from-list control when given items. A non-empty list makes it
 * unfocusable and cursorless, adds an end drawable and opens a popup of the items on click. An
 * empty list or initialize() restores plain typing with no click handling. Constructors attach the
 * click handler and a text watcher.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.FilebugConsumer;
import unnamed.ItemClickListener;
import unnamed.TextChangeWatcher;
import unnamed.PopupItemAdapter;
import unnamed.AttachmentList2;
import unnamed.AnswerList;
import unnamed.CheckedListPopup;

public class ComboBox extends ActionEditText implements View.OnClickListener {
   /**
    * Read without a null check by onClick, and the constructors already set the click listener, so
    * setItems has to run before the view can be clicked.
    */
   public List items;

   public ComboBox(Context context) {
      super(context);
      initListeners();
   }

   public ComboBox(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      initListeners();
   }

   public ComboBox(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
      initListeners();
   }
   private final void setFreeTextMode(boolean z) {
      if (z) {
         setFocusable(1);
         setFocusableInTouchMode(true);
         setCursorVisible(true);
         setOnClickListener(null);
         setClickable(false);
         setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
         return;
      }
      setFocusable(0);
      setFocusableInTouchMode(false);
      setCursorVisible(false);
      setOnClickListener(this);
      setClickable(true);
      setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231133, 0);
   }

   private final void initListeners() {
      setOnClickListener(this);
      addTextChangedListener(new TextChangeWatcher(this, 1));
   }

   @Override
   public final void makeReadOnly() {
      super.makeReadOnly();
      // Drops the popup trigger; a later setItems with a non-empty list sets it again.
      setOnClickListener(null);
   }

   public final void initialize() {
      setFreeTextMode(true);
   }

   public final void setItems(List list) {
      items = list;
      setFreeTextMode(list.isEmpty());
   }

   @Override
   public void onClick(View view) {
      int i = AnswerList.initialSize;
      AttachmentList2 builder = new AttachmentList2();
      // Each item goes through a FilebugConsumer together with builder, and the built result
      // becomes the adapter's rows.
      items.forEach(new FilebugConsumer(this, builder, 2));
      PopupItemAdapter adapter = new PopupItemAdapter(getContext(), builder.build());
      CheckedListPopup popup = new CheckedListPopup(getContext());
      popup.setAdapter(adapter);
      popup.enableModal();
      popup.fitContentWidth();
      popup.anchorView = this;
      popup.itemClickListener = new ItemClickListener(this, popup, 3);
      popup.show();
   }
}
