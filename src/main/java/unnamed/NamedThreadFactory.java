/*
 * Hands out threads named "pool-N-thread-M", where N is the pool number given at construction and
 * M counts up from 1 for each factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes threads named after the pool's number and their own count. */
public final class NamedThreadFactory implements ThreadFactory {
    private final int pool;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(int pool) {
        this.pool = pool;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet keeps numbers unique when threads are made from several threads at once;
        // the first is, for example, "pool-2-thread-1".
        return new Thread(runnable, "pool-" + pool + "-thread-" + count.incrementAndGet());
    }
}
