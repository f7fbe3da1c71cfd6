/*
 * Shows a step's remove button while its field has focus and hides it on focus loss. INVISIBLE
 * keeps the button's space in the layout. With one step or none, the button's visibility is left
 * as it is.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.betterbug.filebug.EditTextGroup;

public final class StepFocusListener
  implements View.OnFocusChangeListener {

      public StepFocusListener(StepViewHolder holder, EditTextGroup group) {
          this.holder = holder;
          this.group = group;
      }

      public final void onFocusChange(View view, boolean hasFocus) {
          if (group.stepViews.size() <= 1) {
              return;
          }
        holder.removeButton.setVisibility(
                  hasFocus == true
                  ? View.VISIBLE
                  : View.INVISIBLE);
      }

      private final StepViewHolder holder;

      private final EditTextGroup group;
  }
