/*
 * Wraps an ExecutorService. execute hands work straight through, while both submit forms wrap it
 * in a ListenableFutureTask, give that task to the service as a plain Runnable and return it as
 * the future. When the task ends, FutureTask calls done, which runs every listener registered so
 * far; listeners added later run at once. Each listener starts through the executor given with it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

/**
 * Runs submitted work on an {@link ExecutorService} and hands back a {@link ListenableFuture} of
 * it; the app's shared background executor.
 */
public final class ListeningExecutor implements gnx, Executor {
    private final ExecutorService service;

    public ListeningExecutor(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable command) {
        // No future is made here, so nothing can listen for the end of this work.
        service.execute(command);
    }

    @Override
    public ListenableFuture<?> submit(Runnable task) {
        // The Runnable becomes a Callable that returns null, so get() on the future gives null
        // once the task has run.
        return submit(() -> {
            task.run();
            return null;
        });
    }

    @Override
    public <T> ListenableFuture<T> submit(Callable<T> task) {
        ListenableFutureTask<T> future = new ListenableFutureTask<>(task);
        // The task is itself the Runnable the service runs; its run stores the outcome and then
        // calls done.
        service.execute(future);
        return future;
    }

    /** A future task that runs its listeners when done. */
    private static final class ListenableFutureTask<T> extends FutureTask<T> implements ListenableFuture<T> {
        /**
         * Guarded by its own monitor, and empty for good once done has run.
         */
        private final List<Runnable> listeners = new ArrayList<>();
        private boolean finished;

        ListenableFutureTask(Callable<T> callable) {
            super(callable);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            // Wrapped so that running the entry hands the listener to its executor instead of
            // running it on the calling thread.
            Runnable run = () -> executor.execute(listener);
            synchronized (listeners) {
                // Checked under the same lock done takes. A listener is either in the list when
                // done copies it, or sees finished and runs below, so it is never lost and never
                // run twice.
                if (!finished) {
                    listeners.add(run);
                    return;
                }
            }
            // Runs outside the lock, so a slow executor does not hold it.
            run.run();
        }

        @Override
        protected void done() {
            // FutureTask calls done once: on normal completion, on an exception and on
            // cancellation alike.
            List<Runnable> toRun;
            synchronized (listeners) {
                finished = true;
                // Copied and cleared under the lock, then run outside it in the order the
                // listeners were added.
                toRun = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (Runnable run : toRun) {
                run.run();
            }
        }
    }
}
