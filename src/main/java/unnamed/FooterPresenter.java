/*
 * Builds footers and their bar content from values, sharing fixed display options.
 */
package unnamed;

/** Makes footers from values and keeps the key of the footer last shown. */
public final class FooterPresenter {
    public final FooterOptions options;
    /** The key of the footer last made, or null. */
    public String currentKey;

    public FooterPresenter(FooterOptions options) {
        this.options = options;
    }

    /** A footer for {@code value}: its text is the value's text, which is also its key. */
    public CustomFooter createFooter(Object value) {
        // String.valueOf turns null into "null" instead of throwing; 42 gives text and key "42",
        // so equal texts give equal keys.
        String text = String.valueOf(value);
        return new CustomFooter(text, text);
    }

    /** The bar content of {@code footer}, tappable when {@code enabled}. */
    public static FooterBarContent buildContent(CustomFooter footer, boolean enabled) {
        // Copies only the text; the footer's key is not carried into the content.
        return new FooterBarContent(footer.text, enabled);
    }
}
