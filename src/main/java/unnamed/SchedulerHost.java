/*
 * Holds the WorkSpecScheduler that delayed work is passed to, along with a TAG string for logging.
 */
package unnamed;

/** Hands delayed work to its scheduler once the delay has passed. */
public final class SchedulerHost {
    public static final String TAG = "DelayedWorkTracker";

    public final WorkSpecScheduler scheduler;

    public SchedulerHost(WorkSpecScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
