/*
 * Wraps a task scheduled through a DelayedSchedule as this class's own future, passing delay,
 * ordering and cancellation on to the scheduler's handle.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class DeferredScheduledFuture extends AbstractFutureBase implements ScheduledFuture {
    private final ScheduledFuture future;

    public DeferredScheduledFuture(final DelayedSchedule delayedSchedule) {
        // The schedule receives a holder around this object, so the scheduled task can complete
        // this future; the returned handle is kept for getDelay, compareTo and cancel.
        this.future = delayedSchedule.schedule(new SubscriptionHolder(this));
    }

    @Override
    public final int compareTo(final Object o) {
        return this.future.compareTo((Delayed) o);
    }

    @Override
    protected final void cancelFuture() {
        final Object value = this.value;
        // The running task is interrupted only when the stored state is a cancellation that asked
        // for interruption.
        final boolean b = value instanceof CancellationState && ((CancellationState) value).mayInterrupt;
        this.future.cancel(b);
    }

    @Override
    public final long getDelay(final TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}
