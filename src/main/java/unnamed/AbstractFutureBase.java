/*
 * Holds a single outcome in a volatile field that moves once from null to a value, a failure or a
 * cancel state. complete() makes that move under the object's lock, wakes blocked get() callers
 * with notifyAll, and then dispatches the queued listeners outside the lock. get() waits on the
 * same monitor and turns the outcome into a return value or an exception. Listeners added after
 * completion are dispatched at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that its producer completes once, with {@link #set} or {@link #setException}, or that
 * is cancelled; a subclass hears of a cancel through {@link #cancelFuture}. Listeners run on their
 * executors once it is done.
 */
public abstract class AbstractFutureBase implements ListenableFuture {
    /** The outcome of a cancel, and whether the running task was to be interrupted. */
    public static final class CancellationState {
        public final boolean mayInterrupt;

        CancellationState(boolean mayInterrupt) {
            this.mayInterrupt = mayInterrupt;
        }
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    /**
     * Stands in for a null result so that a null field can still mean pending; set(null) stores
     * this marker, and outcome() maps it back to null.
     */
    private static final Object NULL = new Object();

    /** Null while pending; then the value, a failure or a {@link CancellationState}. */
    protected volatile Object value;
    /**
     * Guarded by the object's lock and cleared when completion takes its snapshot, so each
     * listener is dispatched exactly once.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable error) {
        return complete(new Failure(error));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the first completion wins; if the future is already done, the cancel does nothing
        // and cancelFuture is not called.
        if (!complete(new CancellationState(mayInterruptIfRunning))) {
            return false;
        }
        cancelFuture();
        return true;
    }

    /** Called once the future has been cancelled. */
    protected void cancelFuture() {
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = outcome;
            // Wakes threads parked in either get(); it has to run while holding the lock that they
            // wait on.
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners are dispatched after the lock is released, so other threads are not held off
        // the lock while they run.
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Each listener is wrapped so that both paths hand it to its executor rather than running
        // it directly on the completing thread.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            // Checked under the lock, so a listener cannot slip in after complete() has taken its
            // snapshot and then be lost.
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        // The future is already done, so the listener is dispatched right away, outside the lock.
        task.run();
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancellationState;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is in nanoTime units, so a 2-second timeout adds 2,000,000,000 ns. The time
        // left is worked out again after each wakeup, because a wait can return early or
        // spuriously.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object outcome = value;
        if (outcome instanceof CancellationState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).cause);
        }
        return outcome == NULL ? null : outcome;
    }
}
