/*
 * Holds one final string, set once at construction; a null is stored as given.
 */
package unnamed;

/** The text that accessibility services read for a card's image. */
public final class ContentDescription {
    public final String text;

    public ContentDescription(String text) {
        this.text = text;
    }
}
