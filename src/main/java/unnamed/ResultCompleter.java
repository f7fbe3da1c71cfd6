/*
 * Wraps a future that only its first completion can fill. set and complete both go to
 * CompletableFuture.complete, and the nested type adds listener support on top of
 * whenCompleteAsync.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Completes the future that {@link CallbackToFutureAdapter#getFuture} hands out. Only the first
 * value set counts.
 */
public final class ResultCompleter {
    final CompletedFuture future = new CompletedFuture();

    /** Completes the future with the value; false if it was already complete. */
    public boolean set(Object value) {
        // CompletableFuture.complete returns false and changes nothing once the future is done, so
        // a second value is ignored.
        return future.complete(value);
    }

    /** Same as {@link #set}. */
    public boolean complete(Object value) {
        return set(value);
    }

    /** The future completed through a completer; its listeners run on their executors once done. */
    static final class CompletedFuture extends CompletableFuture<Object>
            implements ListenableFuture<Object> {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            // whenCompleteAsync runs the listener on the executor after success or failure, soon
            // after the call if the future is already done. The value and the error are ignored.
            whenCompleteAsync((value, error) -> listener.run(), executor);
        }
    }
}
