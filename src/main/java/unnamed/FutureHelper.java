/*
 * Chains a recovery onto a future. catchingAsync returns a ResultCompleter's future at once. A
 * listener on the input, run on the given executor, then completes it with the input's value, the
 * input's unmatched failure, or the outcome of the future the fallback makes. The listener on that
 * second future runs through DirectExecutor.INSTANCE.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Recovery of failed {@link ListenableFuture}s. */
public final class FutureHelper {
    private FutureHelper() {
    }

    /** Makes the future that replaces a failed one. */
    public interface AsyncFallback {
        ListenableFuture apply(Throwable failure);
    }

    /**
     * A future with the input's value; when the input fails with an exception of {@code type}, it
     * takes the outcome of the future that the fallback makes for it (run on the executor).
     */
    public static ListenableFuture catchingAsync(ListenableFuture input, Class<? extends Throwable> type,
            AsyncFallback fallback, Executor executor) {
        ResultCompleter completer = new ResultCompleter();
        input.addListener(() -> {
            try {
                completer.set(input.get());
            } catch (ExecutionException e) {
                // Only the cause is tested against type. With type IOException and a cause of
                // IllegalStateException, the result fails with that IllegalStateException and the
                // fallback is never called.
                if (!type.isInstance(e.getCause())) {
                    completer.future.completeExceptionally(e.getCause());
                    return;
                }
                ListenableFuture next;
                try {
                    next = fallback.apply(e.getCause());
                } catch (RuntimeException e2) {
                    // The catch clauses below do not cover this handler, so a throwing fallback
                    // fails the returned future here.
                    completer.future.completeExceptionally(e2);
                    return;
                }
                // The fallback future's value, or its unwrapped cause, goes to the same completer
                // as the input's would have.
                next.addListener(() -> {
                    try {
                        completer.set(next.get());
                    } catch (ExecutionException e2) {
                        completer.future.completeExceptionally(e2.getCause());
                    } catch (InterruptedException e2) {
                        completer.future.completeExceptionally(e2);
                    } catch (RuntimeException e2) {
                        completer.future.completeExceptionally(e2);
                    }
                }, DirectExecutor.INSTANCE);
            } catch (InterruptedException e) {
                completer.future.completeExceptionally(e);
            } catch (RuntimeException e) {
                completer.future.completeExceptionally(e);
            }
        }, executor);
        return completer.future;
    }
}
