/*
 * Builds a ListView inside a PopupWindow that is sized to its content and takes focus, and reports
 * whether it is showing and which row is selected.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * The suggestion popup of an {@link AutoCompleteView}: the list {@link #listPopup} shown in a
 * window under the field.
 */
public final class ComboBoxController {
    private final PopupWindow window;
    public final ListView listPopup;

    public ComboBoxController(Context context) {
        listPopup = new ListView(context);
        // The last argument makes the popup focusable, so it takes input while it is shown.
        window = new PopupWindow(listPopup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** The selected row of the shown list, or {@link AdapterView#INVALID_POSITION} when hidden. */
    public int getSelectedItemPosition() {
        // The row is read only while the window is showing, so a hidden popup never reports a
        // leftover row.
        return isShowing() ? listPopup.getSelectedItemPosition() : AdapterView.INVALID_POSITION;
    }

    public void dismiss() {
        // PopupWindow.dismiss does nothing when the window is not showing, so calling this twice
        // is harmless.
        window.dismiss();
    }
}
