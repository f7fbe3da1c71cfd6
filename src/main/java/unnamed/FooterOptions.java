/*
 * Holds the text appearance style resource that footer text is given.
 */
package unnamed;

/** How footers are drawn: the text appearance of their text. */
public final class FooterOptions {
    public final int textAppearance;

    public FooterOptions(int textAppearance) {
        this.textAppearance = textAppearance;
    }
}
