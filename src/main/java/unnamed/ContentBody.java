/*
 * Keeps the empty-state text fixed at construction, as a TextValue rather than a String.
 */
package unnamed;

/** What a messages screen shows in place of its list when there is nothing to list. */
public final class ContentBody {
    public final TextValue text;

    public ContentBody(TextValue text) {
        this.text = text;
    }
}
