/*
 * CompletableFuture shaped as a ListenableFuture. set, setException and fail are aliases for
 * complete and completeExceptionally, so each returns false when the future was already completed
 * and the first outcome stays.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * The result of work run against the native engine: completed once, with a value or an
 * exception. Listeners run on their executors once it is done.
 */
public final class PendingResult extends CompletableFuture<Object>
        implements ListenableFuture<Object> {

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }

    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The listener runs on the executor whatever the outcome, and right away if the future is
        // already done; it gets neither the value nor the error.
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
