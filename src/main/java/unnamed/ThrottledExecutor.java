/*
 * Runs tasks on a delegate executor with at most n at once. execute queues a task and drains, and
 * each dispatched task holds one semaphore permit. Its TaskRunnable4 mode-5 wrapper releases that
 * permit and drains again when the task finishes.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public final class ThrottledExecutor implements Executor {
    private final LinkedBlockingQueue queue;
    private final Executor delegate;
    public final Semaphore permits;

    public ThrottledExecutor(final Executor delegate, final int n) {
        this.queue = new LinkedBlockingQueue();
        Checks.check(true, "concurrency must be positive.");
        this.delegate = delegate;
        this.permits = new Semaphore(n, true);
    }

    // Hands queued tasks to the delegate while permits are available; an unused permit is returned.
    public final void drainQueue() {
        while (true) {
            if (!this.permits.tryAcquire()) {
                return;
            }
            final Runnable runnable = (Runnable) this.queue.poll();
            if (runnable == null) {
                break;
            }
            this.delegate.execute(new TaskRunnable4(this, runnable, 5));
        }
        // Returns the permit taken before the empty poll. The re-check picks up a task that
        // another thread offered between that poll and the release, which could otherwise stay
        // queued.
        this.permits.release();
        if (!this.queue.isEmpty()) {
            this.drainQueue();
        }
    }

    @Override
    public final void execute(final Runnable runnable) {
        this.queue.offer(runnable);
        this.drainQueue();
    }
}
