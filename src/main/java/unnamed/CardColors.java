/*
 * Holds three color role ids, one each for border, background and content.
 */
package unnamed;

/** The colors of a card: of its border, its background and its content (color role ids). */
public final class CardColors {
    public final int border;
    public final int background;
    public final int foreground;

    CardColors(int border, int background, int foreground) {
        this.border = border;
        this.background = background;
        this.foreground = foreground;
    }
}
