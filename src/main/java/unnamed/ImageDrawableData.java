/*
 * A drawable-backed image source; the description may be null, and the second constructor always
 * leaves it null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** A card image given as a drawable, shown round when circular, with its description if any. */
public final class ImageDrawableData implements ImageSource {
    public final Drawable drawable;
    public final boolean circular;
    public final ContentDescription description;

    public ImageDrawableData(Drawable drawable, boolean circular, ContentDescription description) {
        this.drawable = drawable;
        this.circular = circular;
        this.description = description;
    }

    /** Without a description; the last argument only selects this overload. */
    public ImageDrawableData(Drawable drawable, boolean circular, int unused) {
        // Delegates to the main constructor with a null description, so the drawable and circular
        // flag are stored in one place.
        this(drawable, circular, (ContentDescription) null);
    }
}
