/*
 * Runs a callable on an executor and settles a ResultCompleter's future with its value or its
 * exception.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Launches background tasks as futures. */
public final class CoroutineFutures {
    private CoroutineFutures() {}

    /** Runs the task in the context; the future completes with its result or its failure. */
    public static ListenableFuture launchFuture(Executor context, Callable<?> task) {
        ResultCompleter completer = new ResultCompleter();
        context.execute(() -> {
            try {
                completer.set(task.call());
            } catch (Exception e) {
                completer.future.completeExceptionally(e);
            }
        });
        // Returned at once, so callers get the future before the task has finished.
        return completer.future;
    }
}
