package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog fragment shown as a sheet along the bottom of the screen, the screen's full width. */
public class BottomSheetFragment extends DialogHost {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** Dismisses the sheet, also after the screen's state was saved. */
    public final void dismissSafely() {
        dismissAllowingStateLoss();
    }
}
