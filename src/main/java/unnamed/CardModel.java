/*
 * Holds one card's values as the constructor receives them. The content and the two views that
 * clicks are logged against stay writable, while the rest is fixed. The last constructor argument
 * is dropped, so every other argument is stored exactly as given.
 */
package unnamed;

/**
 * A card as a presenter builds it for the card list: its content, corner radius, surface color,
 * background color source and type; taps and long taps are logged against the given views.
 */
public class CardModel {
    /**
     * Null until it is set after construction, because the constructor never assigns it or
     * longClickTarget.
     */
    public android.view.View clickTarget;
    public android.view.View longClickTarget;
    public CardContent content;
    public final int cornerRadius;
    public final ColorRole surfaceColor;
    public final ColorSource background;
    /** What a tap on the card does; null when the card's own values say it. */
    public final Object action;
    public final int cardType;

    /** The last argument marks which arguments were left at their defaults; it is not kept. */
    public CardModel(CardContent content, int cornerRadius, ColorRole surfaceColor, ColorSource background,
            Object action, int cardType, int defaults) {
        this.content = content;
        this.cornerRadius = cornerRadius;
        this.surfaceColor = surfaceColor;
        this.background = background;
        this.action = action;
        this.cardType = cardType;
    }
}
