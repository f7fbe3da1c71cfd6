/*
 * Schedules a task to repeat on the wrapper's scheduler, at a fixed rate when mode is nonzero and
 * with a fixed delay otherwise. Each tick only hands the task to the delegate executor through
 * DispatchRunnable3.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RepeatingSchedule implements DelayedSchedule {
    private final int mode;
    public final ScheduledExecutorWrapper executor;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public RepeatingSchedule(final ScheduledExecutorWrapper executor, final Runnable task, final long initialDelay, final long period, final TimeUnit unit, final int arity) {
        this.mode = arity;
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(SubscriptionHolder subscription) {
        if (this.mode != 0) {
            // Kind 3 ends in TaskRunnable4 mode 3, which records a task's exception in the holder
            // and rethrows it on the delegate thread. Kind 2 below records the exception without
            // rethrowing it.
            return this.executor.scheduler.scheduleAtFixedRate(new DispatchRunnable3(this.executor, this.task, subscription, 3), this.initialDelay, this.period, this.unit);
        }
        return this.executor.scheduler.scheduleWithFixedDelay(new DispatchRunnable3(this.executor, this.task, subscription, 2), this.initialDelay, this.period, this.unit);
    }
}
