/*
 * Process-wide, eagerly created holder of one start-up flag that any thread can test and set
 * without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Start-up timing: whether the first frame has been drawn. One per process. */
public final class MetricsTracker {
    private static final MetricsTracker INSTANCE = new MetricsTracker();

    /**
     * Starts false; being atomic, it has exactly one winner when threads race to set it with
     * compareAndSet.
     */
    public final AtomicBoolean started = new AtomicBoolean();

    public static MetricsTracker getInstance() {
        return INSTANCE;
    }
}
