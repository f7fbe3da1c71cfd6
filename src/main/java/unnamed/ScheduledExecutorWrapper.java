/*
 * Bundles the two executors as public final fields and has no behaviour of its own. Tasks must be
 * handed to delegate to run, while scheduler is used only for timing.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * An executor that runs its tasks on {@code delegate} and times the delayed and repeating ones
 * with {@code scheduler}: the scheduler only hands each task over when it is due (see
 * {@link ScheduleOnce} and {@link RepeatingSchedule}).
 */
public final class ScheduledExecutorWrapper {
    /** Read by the scheduled tasks as they start; it stays 0. */
    public static int sequence;

    public final Executor delegate;
    public final ScheduledExecutorService scheduler;

    /**
     * Both references are stored as given, and neither is checked for null.
     */
    public ScheduledExecutorWrapper(Executor delegate, ScheduledExecutorService scheduler) {
        this.delegate = delegate;
        this.scheduler = scheduler;
    }
}
