/*
 * FlowUtils that takes only a FlowBlock as its block.
 */
package unnamed;

/** The flow of the values that a card sequence's block sends. */
public final class FlowWrapper extends FlowUtils {
    public FlowWrapper(FlowBlock block) {
        super(block);
    }
}
