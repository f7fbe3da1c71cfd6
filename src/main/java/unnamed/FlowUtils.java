/*
 * Flow backed by one block; collecting hands the collector and the continuation straight to the
 * block.
 */
package unnamed;

/** A flow whose values a block sends: collecting it starts the block with the collector. */
public class FlowUtils {
    private final jts block;

    public FlowUtils(jts block) {
        this.block = block;
    }

    /** Runs the flow's block for the collector; the block's result, or a suspension, is returned. */
    public static Object collectAll(FlowUtils flow, kba collector, jsd continuation) {
        // The flow keeps no state between collections, so each call runs the block again.
        return flow.block.b(collector, continuation);
    }
}
