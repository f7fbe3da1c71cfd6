package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The outcome of work that finishes later: a result or an exception, set once (nothing cancels
 * these tasks).
 * Listeners added with an executor run on it; the others run on the main thread. A listener added
 * after completion runs at once (through its executor); the ones added before run when the task
 * completes. The several names of each kind of listener are the ones the callers use.
 */
public class ResultSource {
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /** Guards the completion fields. */
    final Object lock = new Object();
    boolean complete;
    Object result;
    Exception exception;
    /** Listeners waiting for completion. */
    final ListenerQueue listenerQueue = new ListenerQueue();

    /** A task already complete with this result. */
    public static ResultSource forResult(Object result) {
        ResultSource task = new ResultSource();
        task.setResult(result);
        return task;
    }

    /** A task already failed with this exception. */
    public static ResultSource forException(Exception e) {
        ResultSource task = new ResultSource();
        task.setException(e);
        return task;
    }

    /**
     * A task that completes, with the given tasks as its result, once all of them are complete,
     * whether they succeeded or failed.
     */
    public static ResultSource whenAllComplete(ResultSource... tasks) {
        ResultSource all = new ResultSource();
        AtomicInteger pending = new AtomicInteger(tasks.length);
        if (tasks.length == 0) {
            all.setResult(java.util.Collections.emptyList());
        }
        for (ResultSource task : tasks) {
            task.n(Runnable::run, done -> {
                if (pending.decrementAndGet() == 0) {
                    all.setResult(java.util.Arrays.asList(tasks));
                }
            });
        }
        return all;
    }

    /**
     * Blocks until the task completes and returns its result; a failure is thrown as an
     * ExecutionException around the task's exception.
     */
    public static Object await(ResultSource task) throws ExecutionException, InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        task.n(Runnable::run, completed -> done.countDown());
        done.await();
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    /** Like {@link #await(ResultSource)}, but throws TimeoutException after the given time. */
    public static Object await(ResultSource task, long timeout, java.util.concurrent.TimeUnit unit)
            throws ExecutionException, InterruptedException, java.util.concurrent.TimeoutException {
        CountDownLatch done = new CountDownLatch(1);
        task.n(Runnable::run, completed -> done.countDown());
        if (!done.await(timeout, unit)) {
            throw new java.util.concurrent.TimeoutException("Timed out waiting for Task");
        }
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    /** Completes with the result; throws if already complete. */
    public final void setResult(Object value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Completes with the exception; throws if already complete. */
    public final void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * Completes with the exception unless already complete; false when it was. Listeners are
     * flushed outside the lock, so a listener that touches the task cannot deadlock on it.
     */
    public final boolean trySetException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
        return true;
    }

    /** Completes with the result unless already complete; false when it was. */
    public final boolean trySetResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
        return true;
    }

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    /** Complete, not canceled and without exception. */
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final boolean succeeded() {
        return isSuccessful();
    }

    /** The exception it failed with, or null. */
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final Exception f() {
        return getException();
    }

    /**
     * The result; throws IllegalStateException before completion and a RuntimeException carrying
     * the exception when it failed.
     */
    public final Object getResult() {
        synchronized (lock) {
            checkComplete();
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public final Object g() {
        return getResult();
    }

    /** Like {@link #getResult}, but an exception of the given type is thrown as it is. */
    public final <X extends Throwable> Object getResultOrThrow(Class<X> type) throws X {
        synchronized (lock) {
            checkComplete();
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    private void checkComplete() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
    }

    public final ResultSource addCallback(ResultCallback2 callback) {
        return n(MAIN_THREAD, callback);
    }

    /** Runs the listener with the result if the task succeeds (the success form of addCallback). */
    public final ResultSource addCallback(Consumer2 listener) {
        return p(MAIN_THREAD, listener);
    }

    public final ResultSource addListener(ResultCallback2 callback) {
        return n(MAIN_THREAD, callback);
    }

    public final ResultSource r(ResultCallback2 callback) {
        return n(MAIN_THREAD, callback);
    }

    /** Runs the callback on the executor once complete. */
    public final ResultSource n(Executor executor, ResultCallback2 callback) {
        listenerQueue.add(executor, () -> callback.onComplete(this), this);
        return this;
    }

    public final ResultSource addOnSuccessListener(Consumer2 listener) {
        return p(MAIN_THREAD, listener);
    }

    public final ResultSource addSuccessListener(Consumer2 listener) {
        return p(MAIN_THREAD, listener);
    }

    public final ResultSource addResultListener(Consumer2 listener) {
        return p(MAIN_THREAD, listener);
    }

    public final ResultSource addSuccessListener(Executor executor, Consumer2 listener) {
        return p(executor, listener);
    }

    /** Runs the listener on the executor with the result, if the task succeeds. */
    public final ResultSource p(Executor executor, Consumer2 listener) {
        listenerQueue.add(executor, () -> {
            if (isSuccessful()) {
                listener.accept(result);
            }
        }, this);
        return this;
    }

    public final ResultSource addOnFailureListener(FailureListener listener) {
        return addFailureListener(MAIN_THREAD, listener);
    }

    public final ResultSource addFailureListener(FailureListener listener) {
        return addFailureListener(MAIN_THREAD, listener);
    }

    public final ResultSource s(FailureListener listener) {
        return addFailureListener(MAIN_THREAD, listener);
    }

    public final ResultSource addListener(Executor executor, FailureListener listener) {
        return addFailureListener(executor, listener);
    }

    /** Runs the listener on the executor with the exception, if the task fails. */
    public final ResultSource addFailureListener(Executor executor, FailureListener listener) {
        listenerQueue.add(executor, () -> {
            Exception failure = getException();
            if (failure != null) {
                listener.onFailure(failure);
            }
        }, this);
        return this;
    }

    /** For a cancellation, which never comes: nothing cancels these tasks, so it is not kept. */
    public final ResultSource addCancelListener(Executor executor, CancelListener listener) {
        return this;
    }

    /**
     * A new task completed, on the executor, with what the continuation returns for this one once
     * it is complete, or with the exception it throws.
     */
    public final ResultSource continueWith(Executor executor, Continuation continuation) {
        ResultSource next = new ResultSource();
        listenerQueue.add(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        }, this);
        return next;
    }

    /** Turns a completed task into the result of the next one. */
    public interface Continuation {
        Object then(ResultSource task) throws Exception;
    }

    /** Listeners that wait for completion, each with the executor to run it on. */
    static final class ListenerQueue {
        private final List<Runnable> pending = new ArrayList<>();

        /** Queues the listener, or runs it now through its executor if the task is complete. */
        void add(Executor executor, Runnable listener, ResultSource task) {
            Runnable run = () -> executor.execute(listener);
            synchronized (task.lock) {
                if (!task.complete) {
                    pending.add(run);
                    return;
                }
            }
            run.run();
        }

        /** Runs every waiting listener; called once the task is complete. */
        void flush(ResultSource task) {
            List<Runnable> toRun;
            synchronized (task.lock) {
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable run : toRun) {
                run.run();
            }
        }
    }
}
