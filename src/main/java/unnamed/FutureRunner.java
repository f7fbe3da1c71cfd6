/*
 * Wraps the callable in a FutureTask and hands it to the executor before returning it, so the task
 * may already be running or done. An exception thrown by call is kept in the future, and get
 * rethrows it as an ExecutionException.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** Runs work on an executor and hands back its future. */
public final class FutureRunner {

    private FutureRunner() {}

    /** Runs {@code task} on {@code executor}; the future holds its result or its failure. */
    public static <V> FutureTask<V> b(Callable<V> task, Executor executor) {
        FutureTask<V> future = new FutureTask<>(task);
        executor.execute(future);
        return future;
    }
}
