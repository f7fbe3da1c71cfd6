/*
 * Wraps a card so it can sit in a list among rows.
 */
package unnamed;

/** A card that stands in a list among rows. */
public final class ItemWrapper {
    public final CardModel card;

    public ItemWrapper(CardModel card) {
        this.card = card;
    }
}
