/*
 * Keeps the executor that work is handed to, in a package-visible field set once at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs a coroutine scope's work on an executor. */
public final class ExecutorDispatcher {
    final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }
}
