/*
 * Wraps the image shown first on a card.
 */
package unnamed;

/** The leading image of a built card. */
public final class CardBackground {
    public final ImageSource image;

    public CardBackground(ImageSource image) {
        this.image = image;
    }
}
