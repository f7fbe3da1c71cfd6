package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The content that an {@link ExpandableDialogFragment} shows in its popover. */
public interface DialogContent {

    /** Makes the content's view for {@code parent}, without adding it. */
    View createView(ViewGroup parent);
}
