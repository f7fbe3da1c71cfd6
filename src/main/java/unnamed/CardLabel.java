/*
 * Holds a card title's text and tint as two values that the constructor sets once and that never
 * change.
 */
package unnamed;

/** A card's title: its text and the tint of the text (0 for the theme's). */
public final class CardLabel {
    public final String text;
    public final int tint;

    public CardLabel(String text, int tint) {
        this.text = text;
        this.tint = tint;
    }
}
