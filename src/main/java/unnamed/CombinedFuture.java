/*
 * Runs a task on an executor once a fixed set of futures have all completed, counting completions
 * with an atomic counter.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** Futures taken together: work handed to {@link #run} starts once every one of them is done. */
public final class CombinedFuture {
    private final ListenableFuture[] futures;

    public CombinedFuture(ListenableFuture... futures) {
        this.futures = futures;
    }

    /** Runs the task on the executor once all the futures are done, whether they failed or not. */
    public void run(Runnable task, Executor executor) {
        // With no futures, the counter would never reach zero, so the task is handed over at once.
        if (futures.length == 0) {
            executor.execute(task);
            return;
        }
        // For example, with two futures the count goes from 2 to 1 to 0, and the task is handed
        // over on the second completion only.
        AtomicInteger pending = new AtomicInteger(futures.length);
        for (ListenableFuture future : futures) {
            future.addListener(() -> {
                if (pending.decrementAndGet() == 0) {
                    executor.execute(task);
                }
            }, Runnable::run);
        }
    }
}
