/*
 * Holds the views of one dedicated field row and reads its text from whichever view matches the
 * field's type; it can also set a hint in the container's item text color.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebug.ActionEditText;
import com.google.android.apps.betterbug.filebug.ComboBox;
import com.google.android.apps.betterbug.filebug.DedicatedFieldContainer;
import com.google.android.apps.betterbug.filebug.MultiSelectComboBox;

/**
 * A view holder for one dedicated field row in a {@link DedicatedFieldContainer}. It reads the
 * user input from the view that matches the field type.
 */
public final class DedicatedFieldViewHolder {
  /**
   * Must be set before getContent, whose switch reads its type.
   */
  public DedicatedFieldDefinition fieldDefinition;
  public ComboBox comboBox;
  public MultiSelectComboBox multiSelectComboBox;
  public LinearLayout layout;
  public View view;
  public ActionEditText actionEditText;
  /**
   * Supplies the context used for the hint color.
   */
  public final DedicatedFieldContainer dedicatedContainer;

  public DedicatedFieldViewHolder(DedicatedFieldContainer dedicatedFieldContainer) {
    dedicatedContainer = dedicatedFieldContainer;
  }

  /**
   * Types 2 to 5 read the edit text, the combo box, the multi-select combo box, and the subtitle
   * inside layout. The view matching the type must already be set, or a NullPointerException
   * follows. Any other type logs and returns an empty string.
   */
  public final String getContent() {
    // An unset type (0) is handled like type 1, which has no content.
    switch (ErrorLogUtil.fieldTypeForNumber(fieldDefinition.type)) {
      case 2:
        return actionEditText.getText().toString();
      case 3:
        return comboBox.getText().toString();
      case 4:
        return multiSelectComboBox.getText().toString();
      case 5:
        TextView textView = layout.findViewById(R.id.component_name_subtitle);
        return textView.getText().toString();
      default:
        DedicatedFieldContainer.logger.atSevere().withLogSite("com/google/android/apps/betterbug/filebug/DedicatedFieldContainer$Element", "getContent", 459, "DedicatedFieldContainer.java").log("Empty content for invalid dedicated field type");
        return "";
    }
  }

  /**
   * A null editText is ignored; otherwise the hint and its color, taken from the container's
   * context, are set together.
   */
  public final void setHintText(EditText editText, String str) {
    if (editText == null) {
      return;
    }
    editText.setHint(str);
    editText.setHintTextColor(dedicatedContainer.getContext().getColor(R.color.issues_item_item_text_color));
  }
}
