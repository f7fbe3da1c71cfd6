/*
 * Reacts to a popup closing, in one of two roles chosen by mode. In mode 0 it walks every row of
 * the popup's list adapter, joins the titles of checked rows with ", " into the combo box text,
 * and logs them. Any other mode unregisters a global layout listener from the popup anchor's view
 * tree. Each constructor fills target with the object that its role casts it back to.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.google.android.apps.betterbug.filebug.MultiSelectComboBox;

import java.util.ArrayList;
import java.util.stream.Stream;

public final class MultiSelectDismissListener implements PopupWindow.OnDismissListener {
    // 0: show the checked options in the combo box; otherwise: remove the layout listener from the popup's anchor.
    private final int mode;
    /**
     * Typed Object because it holds the combo box or the layout listener depending on the
     * constructor; the cast in onDismiss must agree with mode.
     */
    public final Object target;
    public final CheckedListPopup popup;

    public MultiSelectDismissListener(MultiSelectComboBox multiSelectComboBox, CheckedListPopup comboBoxController, int mode) {
        this.mode = mode;
        this.target = multiSelectComboBox;
        this.popup = comboBoxController;
    }

    @Override
    public final void onDismiss() {
        // Valid only for an instance built by the second constructor, where target is a layout
        // listener.
        if (this.mode != 0) {
            ViewTreeObserver viewTreeObserver = this.popup.anchorView.getViewTreeObserver();
            // Removal is skipped when no observer is returned.
            if (viewTreeObserver != null) {
                viewTreeObserver.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this.target);
            }
            return;
        }
        ArrayList checkedTitles = new ArrayList<>();
        CheckedListPopup comboBoxController = this.popup;
        // The count is read once, and items are fetched by index from the same adapter. Example:
        // rows A (checked), B and C (checked) give the text "A, C"; with no checked rows the text
        // becomes the empty string.
        int count = comboBoxController.listView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            PopupWindowItem selectableItem = (PopupWindowItem) comboBoxController.listView.getAdapter().getItem(i);
            if (selectableItem.checked) {
                checkedTitles.add(selectableItem.title);
            }
        }
        ((MultiSelectComboBox) this.target).setText(String.join(", ", checkedTitles));
        LogRecord loggingApi = MultiSelectComboBox.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/MultiSelectComboBox", "showPopupMenu", 136, "MultiSelectComboBox.java");
        // Each title is mapped through a SelectorFunction before being collected into the logged
        // list.
        Stream stream = checkedTitles.stream().map(new SelectorFunction(16));
        loggingApi.log("checkedOptions = %s", stream.collect(CollectorUtil.TO_LIST));
    }

    public MultiSelectDismissListener(CheckedListPopup dropdownPopup, ViewTreeObserver.OnGlobalLayoutListener listener, int mode) {
        this.mode = mode;
        this.popup = dropdownPopup;
        this.target = listener;
    }
}
