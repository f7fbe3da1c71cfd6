/*
 * An abstract list holder that passes its view to the superclass and also keeps it in a public
 * final field.
 */
package unnamed;

import android.view.View;

/** A list item's holder ({@link lc}) whose view is read under its readable name. */
public abstract class ViewHolder extends lc {
    public final View itemView;

    public ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
