/*
 * An AutoCompleteTextView that builds its own ComboBoxController from the same context at
 * construction. A static helper exposes the field's protected conversion of a selection to text.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/** A text field that suggests entries in its own {@link ComboBoxController} popup. */
public class AutoCompleteView extends AutoCompleteTextView {
    public final ComboBoxController popup;

    public AutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ComboBoxController(context);
    }

    /** The text that the field shows for a picked entry. */
    public static CharSequence toDisplayText(AutoCompleteView view, Object item) {
        // Calls the protected conversion on the given view, so that code outside the view can use
        // it.
        return view.convertSelectionToString(item);
    }
}
