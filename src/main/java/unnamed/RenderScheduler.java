/*
 * Queues jobs under the object's lock and drains them on the main looper through runPending. Until
 * start is called, post only queues a job. start then schedules one drain for everything waiting,
 * and every later post schedules another. The queue is bounded by limit.maxPending, and jobs past
 * that bound are dropped silently.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Runs the engine view's render jobs, in order, on the UI thread's looper, where the engine's
 * input also arrives. Jobs posted before {@link #start} wait for it; a job beyond the limit is
 * dropped, as a frame asked for again is drawn by the job already waiting. The renderers draw with
 * android.graphics, so no EGL config is chosen.
 */
public final class RenderScheduler {
    private final WorkerLimit limit;
    /**
     * Bound to the main looper, so every job runs on the UI thread, whichever thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private boolean started;

    public RenderScheduler(WorkerLimit limit, EglConfigChooser configChooser) {
        this.limit = limit;
    }

    /**
     * The flag is set under the lock before the drain is posted, so a concurrent post either sees
     * started and posts its own drain, or is picked up by this one.
     */
    public static void start(RenderScheduler scheduler) {
        synchronized (scheduler) {
            scheduler.started = true;
        }
        scheduler.handler.post(scheduler::runPending);
    }

    /** Queues the job to run after the ones already waiting. */
    public void post(Runnable job) {
        synchronized (this) {
            // For example, with maxPending 2 and two jobs waiting, a third is dropped, even before
            // start.
            if (pending.size() >= limit.maxPending) {
                return;
            }
            pending.add(job);
            // Before start, a job only waits in the queue; start's drain will run it.
            if (!started) {
                return;
            }
        }
        // Posting happens outside the lock. A drain that finds the queue already emptied by an
        // earlier drain simply returns.
        handler.post(this::runPending);
    }

    /**
     * Drains until the queue is empty, so jobs added by a running job in the same pass also run.
     */
    private void runPending() {
        while (true) {
            Runnable job;
            synchronized (this) {
                // Only the poll holds the lock, so other threads can post while a job runs.
                job = pending.poll();
            }
            if (job == null) {
                return;
            }
            // Each job runs through InkTasks.runSafely, one after another in queue order.
            InkTasks.runSafely(job);
        }
    }
}
