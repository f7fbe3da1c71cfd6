/*
 * Collects the border, background and foreground colours through setters and hands all three to a
 * new CardColors in build(). Any colour that is never set stays 0.
 */
package unnamed;

/** Builds a card's {@link CardColors}. */
public final class CardStyleBuilder {
    private int border;
    private int background;
    private int foreground;

    public void setBorder(int border) {
        this.border = border;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setForeground(int foreground) {
        this.foreground = foreground;
    }

    public CardColors build() {
        return new CardColors(border, background, foreground);
    }
}
