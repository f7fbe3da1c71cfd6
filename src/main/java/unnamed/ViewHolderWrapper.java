/*
 * A final list holder that stores its view in a public field. The item type constant is 0 and is
 * shared by every item held this way.
 */
package unnamed;

import android.view.View;

/** A list item's holder ({@link lc}) for a list of one view type, its view read as {@code view}. */
public final class ViewHolderWrapper extends lc {
    /** The view type of every item held this way: lists using it have only one. */
    public static final int itemType = 0;

    /**
     * The same view that was passed to the superclass constructor.
     */
    public final View view;

    public ViewHolderWrapper(View view) {
        super(view);
        this.view = view;
    }
}
