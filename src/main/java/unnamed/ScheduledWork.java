/*
 * Holds the scheduler, the tracker and a Provider2 for the work as final fields; nothing here
 * calls any of them.
 */
package unnamed;

/**
 * Work handed to the task scheduler and followed by the tracker; the work itself is built when
 * asked for.
 */
public final class ScheduledWork {
    public final TaskScheduler scheduler;
    public final WorkTracker tracker;
    public final Provider2 work;

    public ScheduledWork(TaskScheduler scheduler, WorkTracker tracker, Provider2 work) {
        this.scheduler = scheduler;
        this.tracker = tracker;
        this.work = work;
    }
}
