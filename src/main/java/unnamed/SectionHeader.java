/*
 * Pairs a header's TextStyle with an int style code, both fixed at construction.
 */
package unnamed;

/** The title of a section of the list, with its style. */
public final class SectionHeader {
    public final TextStyle text;
    public final int style;

    public SectionHeader(TextStyle text, int style) {
        this.text = text;
        this.style = style;
    }
}
