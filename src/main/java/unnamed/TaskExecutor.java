/*
 * Wraps one executor and exposes it both as a method and as a TaskDispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The executor that the work runtime runs its background tasks on. */
public final class TaskExecutor {
    public final Executor executor;
    /** Hands tasks to the same executor. */
    public final TaskDispatcher dispatcher = this::execute;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
