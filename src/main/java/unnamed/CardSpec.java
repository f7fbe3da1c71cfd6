/*
 * Groups the four parts of a card's content as fixed references. The constructor is
 * package-private, so only code in this package creates one, and the background may be absent.
 */
package unnamed;

/** What a card shows, fixed when it is made: title, image, background and colors. */
public final class CardSpec {
    public final CardLabel label;
    public final CardImage image;
    public final OptionalValue background;
    public final CardColors style;

    CardSpec(CardLabel label, CardImage image, OptionalValue background, CardColors style) {
        this.label = label;
        this.image = image;
        this.background = background;
        this.style = style;
    }
}
