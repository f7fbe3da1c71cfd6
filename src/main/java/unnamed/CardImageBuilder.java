/*
 * Collects an image's drawable, resource id and circular flag through setters, then build() passes
 * all three to a new CardImage. A field that is never set keeps its default: resource id 0, not
 * circular.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Builds a {@link CardImage} from a drawable or a drawable resource. */
public final class CardImageBuilder {
    public Drawable drawable;
    private int resId;
    private boolean circular;

    /** Starts from the drawable, or from none for a resource image. */
    public CardImageBuilder(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    public CardImage build() {
        return new CardImage(drawable, resId, circular);
    }
}
