package unnamed;

import android.graphics.drawable.Drawable;

/** A card's image: a drawable, or a drawable resource, shown round or as it is. */
public final class CardImage {
    public final Drawable drawable;
    public final int resId;
    public final boolean circular;

    CardImage(Drawable drawable, int resId, boolean circular) {
        this.drawable = drawable;
        this.resId = resId;
        this.circular = circular;
    }

    /** The image of the drawable, as it is. */
    public static CardImage of(Drawable drawable) {
        return new CardImage(drawable, 0, false);
    }
}
