/*
 * Gathers the card's parts before creating a CardSpec.
 */
package unnamed;

/** Builds a {@link CardSpec}. */
public final class CardBuilder {
    public CardLabel label;
    private CardImage image;
    /**
     * Starts as an empty OptionalValue, so build never passes a null background; label and style
     * stay null unless set.
     */
    public OptionalValue background = OptionalValue.fromNullable(null);
    public CardColors style;

    public void setImage(CardImage image) {
        this.image = image;
    }

    public CardSpec build() {
        return new CardSpec(label, image, background, style);
    }
}
