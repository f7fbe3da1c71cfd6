/*
 * Bundles the queue, the Lazy work and the executor into final fields; nothing is run here.
 */
package unnamed;

import dagger.Lazy;

import java.util.concurrent.Executor;

/**
 * Starts a piece of start-up work later: the queue it reads (the Kotlin {@code RingQueue}), the work
 * itself, built on first use, and the executor that runs it.
 */
public final class LazyInitializer {
    /**
     * Typed as Object, so a user must cast it back to the queue's type.
     */
    public final Object queue;
    public final Lazy work;
    public final Executor executor;

    public LazyInitializer(Object queue, Lazy work, Executor executor) {
        this.queue = queue;
        this.work = work;
        this.executor = executor;
    }
}
