/*
 * Handles the Enter key in a step field. When the key is released, focus moves to the next step's
 * field, or on the last step the holder's own add button is clicked. Enter events are consumed on
 * both press and release, while every other key returns false and passes through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.apps.betterbug.filebug.EditTextGroup;

import java.util.ArrayList;

public final class StepEnterKeyListener
  implements View.OnKeyListener {
      public StepEnterKeyListener(StepViewHolder holder, EditTextGroup group) {
          this.holder = holder;
          this.group = group;
      }

      public final boolean onKey(View view, int keyCode, KeyEvent event) {
          if (keyCode == KeyEvent.KEYCODE_ENTER) {
              // Action 1 is KeyEvent.ACTION_UP, so focus moves once per press and not again on key
              // repeats.
              if (event.getAction() == 1) {
                  StepViewHolder stepViewHolder;
                  EditTextGroup group = this.group;
                  int position = group.findRowIndex(view);
                  ArrayList list = group.stepViews;
                  // The index is looked up again on the next line; both lookups give the same row
                  // because nothing changes in between.
                  if (position < list.size() - 1) {
                      stepViewHolder = (StepViewHolder)list.get(group.findRowIndex(view) + 1);
                      stepViewHolder.stepField.requestFocus();
                      return true;
                  }
                  stepViewHolder = this.holder;
                  stepViewHolder.addButton.callOnClick();
              }
              return true;
          }
          return false;
      }

      private final StepViewHolder holder;

      private final EditTextGroup group;
  }
