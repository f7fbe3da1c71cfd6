/*
 * Tracks focus and a pending pick as two flags that the owner sets, and derives the field's
 * activated look from them; the error text is shown or cleared as a whole.
 */
package unnamed;

import android.widget.EditText;

/**
 * A text field that opens a list to pick from: it shows itself active while it has focus or a
 * pick is pending, and shows its error until it is hidden.
 */
public final class InputFieldImpl {
    private final EditText field;
    private final CharSequence errorText;
    /** Whether the field has the focus. */
    boolean focused;
    /** Whether a pick from the list is still to be checked. */
    boolean pendingCheck;

    public InputFieldImpl(EditText field, CharSequence errorText) {
        this.field = field;
        this.errorText = errorText;
    }

    /** Shows the field active while it has focus or a pick is pending. */
    void refreshState() {
        // Either flag is enough, so the field stays activated after losing focus until the pick
        // has been checked; nothing calls this when a flag changes, so call it after changing
        // either flag.
        field.setActivated(focused || pendingCheck);
    }

    void setErrorShown(boolean shown) {
        field.setError(shown ? errorText : null);
    }
}
