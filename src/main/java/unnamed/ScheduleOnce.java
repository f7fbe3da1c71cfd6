/*
 * Schedules one delayed run of a task on the wrapper's scheduler, with the outcome reported into
 * the given holder.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleOnce implements DelayedSchedule {
	private final int mode;
	public final ScheduledExecutorWrapper executor;
	public final Object task;
	public final long delay;
	public final TimeUnit unit;
	
	public ScheduleOnce(ScheduledExecutorWrapper executor, Object runnable, long delay, TimeUnit unit, int arity) {
		this.mode = arity;
		this.executor = executor;
		this.task = runnable;
		this.delay = delay;
		this.unit = unit;
	}
	
	@Override public final ScheduledFuture schedule(SubscriptionHolder subscription) {
		if (this.mode != 0) {
			return this.executor.scheduler.schedule(new ScreenCaptureTask(this.executor, this.task, subscription, 4), this.delay, this.unit);
		}
		// When the delay ends, kind 0 hands the task to the delegate executor. There TaskRunnable4
		// mode 4 sets a null result after a normal run, or sets the thrown exception.
		return this.executor.scheduler.schedule(new DispatchRunnable3(this.executor, (Runnable) this.task, subscription, 0), this.delay, this.unit);
	}
	
}
