/*
 * Immutable value that pairs a footer's text with whether it responds to taps.
 */
package unnamed;

/** What a footer bar shows: its text, and whether it can be tapped. */
public final class FooterBarContent {
    public final CharSequence text;
    public final boolean enabled;

    public FooterBarContent(CharSequence text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
