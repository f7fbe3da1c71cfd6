/*
 * Bundles a card's settings with the sink that clicked labels go to and an optional listener; only
 * the settings can be replaced after construction.
 */
package unnamed;

/** The state of a settings card: its settings, the sink of clicked labels and an optional listener. */
public final class CardState {
    public Settings settings;
    public final Sink clickSink;
    public final OptionalValue listener;

    public CardState(Settings settings, Sink clickSink, OptionalValue listener) {
        this.settings = settings;
        this.clickSink = clickSink;
        this.listener = listener;
    }
}
