/*
 * Immutable pair of a key and footer text; text is a CharSequence, so styled text is kept.
 */
package unnamed;

/** A footer made from a value: its text, under the key that tells footers apart. */
public final class CustomFooter {
    public final String key;
    public final CharSequence text;

    public CustomFooter(String key, CharSequence text) {
        this.key = key;
        this.text = text;
    }
}
