/*
 * Decides and applies a text field's clear-button visibility; callers get the decision from
 * readValue and pass it to applyValue.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/** Shows a text field's clear button only while the field has focus and holds text. */
public final class InputFieldController {
    private final EditText field;
    private final View clearButton;

    public InputFieldController(EditText field, View clearButton) {
        this.field = field;
        this.clearButton = clearButton;
    }

    /** Whether the clear button is to be shown now. */
    public boolean readValue() {
        // Both conditions are needed: an empty field with focus, or text without focus, hides the
        // button.
        return field.hasFocus() && field.getText().length() > 0;
    }

    /** Shows or hides the clear button. */
    public void applyValue(boolean visible) {
        clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
