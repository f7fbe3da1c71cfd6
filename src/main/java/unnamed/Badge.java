/*
 * An immutable holder of the text value set at construction.
 */
package unnamed;

/** The small mark on a row, with its text. */
public final class Badge {
    public final TextValue text;

    public Badge(TextValue text) {
        this.text = text;
    }
}
