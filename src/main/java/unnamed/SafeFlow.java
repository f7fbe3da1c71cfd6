/*
 * Collecting hands this flow, the collector and the continuation to collectAll, and returns
 * whatever collectAll returns.
 */
package unnamed;

/** A flow that is collected by running its block with the collector. */
public final class SafeFlow extends FlowUtils implements CardFlow {
    public SafeFlow(FlowBlock block) {
        super(block);
    }

    @Override
    public Object collect(kba collector, jsd continuation) {
        return collectAll(this, collector, continuation);
    }
}
