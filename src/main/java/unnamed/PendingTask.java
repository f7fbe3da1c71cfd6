/*
 * Pairs a Store of runnables with an executor. schedule marks the task running and queues one
 * drain after the delay, and the drain takes items oldest first until take returns null. The
 * running flag is guarded by this object's lock and stays true from schedule until the drain ends.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Work of the messaging client that waits in a {@link Store} and is run later on an executor.
 * Scheduling it while it is running is the caller's to avoid ({@link #isRunning}).
 */
public final class PendingTask {
    /** The work waiting for this task. */
    public final Store store = new Store();
    private final ScheduledExecutorService executor;
    private boolean running;

    public PendingTask(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /** Runs the waiting work after the delay, oldest first, until the store is empty. */
    public synchronized void schedule(long delaySeconds) {
        running = true;
        // Each call queues a separate drain; two drains running at once share the store, with each
        // taking different items.
        executor.schedule(this::runAll, delaySeconds, TimeUnit.SECONDS);
    }

    private void runAll() {
        try {
            Runnable work;
            while ((work = store.take()) != null) {
                work.run();
            }
        } finally {
            synchronized (this) {
                running = false;
            }
        }
    }

    /** The queue of waiting work. */
    public static final class Store {
        private final ArrayDeque<Runnable> items = new ArrayDeque<>();

        /** The next work to run, or null when nothing waits. */
        public synchronized Runnable current() {
            // peek leaves the item in place, unlike take, which removes it.
            return items.peek();
        }

        synchronized Runnable take() {
            return items.poll();
        }
    }
}
