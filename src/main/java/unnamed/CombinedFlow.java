/*
 * Keeps a flow whose value is the mapper applied to the current values of two other flows,
 * recomputed whenever either one changes.
 */
package unnamed;

/** The value of two flows combined through a mapper, kept up to date as either changes. */
public final class CombinedFlow extends FlowSource {
    public CombinedFlow(FlowSource first, FlowSource second, RingMapper mapper, int kind) {
        Runnable update = () -> set(mapper.map(first.get(), second.get()));
        first.addListener(update);
        second.addListener(update);
        // Runs once now, so the flow holds a combined value before either source changes.
        update.run();
    }
}
