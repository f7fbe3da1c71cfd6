/*
 * An immutable bundle of three settings for building a popover: a hook on the root view and two
 * option objects that are passed on unchanged.
 */
package unnamed;

import android.view.View;

/**
 * How an {@link ExpandableDialogFragment} is set up: what is done with its root view once it is
 * made, and the layout and expansion options handed to its dialog view.
 */
public final class DialogConfiguration {

    /** Given the fragment's root view once the popover layout is in it. */
    public interface ViewAttacher {
        /**
         * Called after the root holds the popover layout, so views inside that layout can be
         * looked up.
         */
        void attach(View root);
    }

    public final ViewAttacher viewAttacher;
    /** How the popover's content is laid out. */
    public final Object viewOptions;
    /** How the popover expands from its anchor. */
    public final Object expansionOptions;

    public DialogConfiguration(ViewAttacher viewAttacher, Object viewOptions, Object expansionOptions) {
        this.viewAttacher = viewAttacher;
        this.viewOptions = viewOptions;
        this.expansionOptions = expansionOptions;
    }
}
