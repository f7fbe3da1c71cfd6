/*
 * Passes the spec's image and the type 105607, which equals CardType.CUSTOM_ACTION_CARD, up to
 * Card, then keeps the spec and seeds the label state with the spec's label. The subtitle, icon
 * and trailing image start as empty optionals. The tag, body and footer states start with
 * LiveState's no-argument default. onStart and onStop do nothing unless a subclass overrides them.
 */
package unnamed;

/**
 * A card whose content is given when it is made (a {@link CardSpec}) and published as live values
 * for a presenter to show: title, image, subtitle, icons, tags, body and footer.
 */
public class CardViewModel extends Card {
    public final LiveState label;
    public final LiveState subtitle = new LiveState(OptionalValue.fromNullable(null));
    public final LiveState icon = new LiveState(OptionalValue.fromNullable(null));
    public final LiveState trailingImage = new LiveState(OptionalValue.fromNullable(null));
    public final LiveState headerTags = new LiveState();
    public final LiveState body = new LiveState();
    public final LiveState footerTags = new LiveState();
    public final LiveState footer = new LiveState();
    public final OptionalValue badge = OptionalValue.fromNullable(null);
    /** The kinds of the header and footer tags. */
    public final TagKinds tagKinds = new TagKinds(0, 0);
    public final CardSpec spec;
    /** What the card's click is logged with, if anything. */
    public OptionalValue options = OptionalValue.fromNullable(null);

    public CardViewModel(CardSpec spec) {
        super(spec.image, 105607);
        this.spec = spec;
        this.label = new LiveState(spec.label);
    }

    /** Called when a presenter starts showing the card. */
    public void onStart() {
    }

    /** Called when a presenter stops showing the card. */
    public void onStop() {
    }

    /**
     * Replaces the type given to Card at construction. cardType is declared in Card or above, not
     * here.
     */
    public final void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
