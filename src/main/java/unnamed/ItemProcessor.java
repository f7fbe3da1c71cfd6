/*
 * Holds the converter that turns each input into a future of its result.
 */
package unnamed;

/** Holds the converter that turns each InputItem into a pending result. */
public final class ItemProcessor {
    /** Converts one input asynchronously. */
    public interface Converter {
        /**
         * Returns a future rather than a value, so the caller waits on or listens to it.
         */
        ListenableFuture process(InputItem item);
    }

    public final Converter converter;

    public ItemProcessor(Converter converter) {
        this.converter = converter;
    }
}
