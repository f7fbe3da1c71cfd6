/*
 * Exposes two animation Property objects and a slot for a logger that the popover's open animation
 * and content use.
 */
package unnamed;

import android.util.Property;
import android.view.View;

/**
 * The account menu's popover: an {@link ExpandableDialogFragment} that logs when its content is
 * seen and fades in over a dimmed background.
 */
public class PopoverDialog extends ExpandableDialogFragment {

    /** The popover's opacity, animated when it opens. */
    public static final Property<View, Float> ai = View.ALPHA;

    /** The background colour of a view (the dialog window's decor), animated to dim the screen. */
    public static final Property<View, Integer> aj = new Property<View, Integer>(Integer.class, "backgroundColor") {
        // Remembers the last colour set on each view, because a View has no getter for a plain
        // background colour. Being weak, an entry goes once its view is collected.
        private final java.util.WeakHashMap<View, Integer> colors = new java.util.WeakHashMap<>();

        @Override
        public Integer get(View view) {
            Integer color = colors.get(view);
            // Reports 0 (transparent) for a view never set, so an animation read from the current
            // value starts from clear.
            return color != null ? color : 0;
        }

        @Override
        public void set(View view, Integer color) {
            colors.put(view, color);
            view.setBackgroundColor(color);
        }
    };

    /** Logs the impression of the popover's content; set when the content is shown. */
    public ImpressionLogger ak;
}
