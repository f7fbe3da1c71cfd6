/*
 * Passes context and theme straight to the platform AlertDialog and adds named access to its
 * positive button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

/** The app's alert dialog, as {@link AlertDialogBuilder} makes it. */
public class AlertDialogCompat extends AlertDialog {

    public AlertDialogCompat(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The positive button, once the dialog has been shown. */
    public Button getPositiveButton() {
        // Null when the dialog has no positive button.
        return getButton(BUTTON_POSITIVE);
    }

    /** Same as {@link #getPositiveButton()}. */
    public Button positiveButton() {
        return getPositiveButton();
    }
}
