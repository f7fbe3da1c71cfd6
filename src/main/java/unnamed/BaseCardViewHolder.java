/*
 * A card holder base that fills the card's content area with a single image view and keeps the
 * icon size for subclasses.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/** A card holder whose content is an image of iconSize pixels. */
public abstract class BaseCardViewHolder extends CardViewHolder {
    public ImageView imageView;
    public final int iconSize;

    public BaseCardViewHolder(ViewGroup parent, Context context, CardEvents eventHandler, int iconSize) {
        super(parent, context, eventHandler);
        this.iconSize = iconSize;
    }

    /** Adds the image view to the card's content. */
    @Override
    protected void inflateContent(ViewGroup contentContainer, ViewGroup cardRoot) {
        // The view is built from the container's context, so it takes that context's theme.
        // Calling this again replaces the earlier image view reference.
        imageView = new ImageView(contentContainer.getContext());
        contentContainer.addView(imageView);
    }
}
