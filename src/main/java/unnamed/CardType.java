/*
 * Holds card type codes as constants; the private constructor keeps it from being instantiated.
 */
package unnamed;

/** The kinds of cards, as their metrics name them. */
public final class CardType {
    /** Same as the type a plain card is made with. */
    public static final int CUSTOM_ACTION_CARD = 105607;

    private CardType() {
    }
}
