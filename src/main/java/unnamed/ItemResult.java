/*
 * Pairs an input with the pending result of its conversion.
 */
package unnamed;

/** An input paired with the future of its converted result. */
public final class ItemResult {
    public final InputItem item;
    /**
     * May still be incomplete when this object is built.
     */
    public final ListenableFuture future;

    public ItemResult(InputItem item, ListenableFuture future) {
        this.item = item;
        this.future = future;
    }
}
