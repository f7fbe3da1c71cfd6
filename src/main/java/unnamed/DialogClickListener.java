/*
 * Ignores both the dialog number and which button was clicked; every click just dismisses the
 * dialog it came from.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The dismissing button of the app's confirmation and notice dialogs ("cancel", "no", "later",
 * "got it"): a click closes the dialog and changes nothing. The number tells which dialog the
 * button belongs to.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /** @param dialog which dialog's button this is; every one of them just closes its dialog */
    public DialogClickListener(int dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Nothing else runs, so these buttons change no app state.
        dialogInterface.dismiss();
    }
}
