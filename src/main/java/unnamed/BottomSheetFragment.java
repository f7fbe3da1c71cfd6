/*
 * Makes the fragment's dialog act as a bottom sheet. onCreateDialog builds a plain Dialog whose
 * setContentView wraps each content view in a full-width FrameLayout. It then pins the window to
 * the bottom edge at full width and content height. Because the wrapping happens inside
 * setContentView, callers set content the usual way and still get the sheet container.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.apps.betterbug.R;

/**
 * A dialog fragment shown as a sheet along the bottom of the screen, the screen's full width. Its
 * view sits in a sheet container with the id design_bottom_sheet, which the sheets' show listeners
 * fill and size.
 */
public class BottomSheetFragment extends DialogHost {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void setContentView(View view) {
                // A new wrapper is built on every call, and the dialog's content is replaced, so
                // setting content twice swaps wrappers rather than nesting them.
                FrameLayout sheet = new FrameLayout(getContext());
                sheet.setId(R.id.design_bottom_sheet);
                sheet.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                super.setContentView(sheet, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        };
        Window window = dialog.getWindow();
        // getWindow can be null, and then the dialog keeps its default placement and size.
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
