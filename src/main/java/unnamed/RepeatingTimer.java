/*
 * Repeats a task on a Handler's thread. schedule posts a Runnable that reposts itself after each
 * run, and cancel removes whatever copy of it is still waiting in the handler's queue.
 */
package unnamed;

import android.os.Handler;

/** Runs a task on a handler again and again, intervalMillis apart, until cancelled. */
public final class RepeatingTimer {
    private final Handler handler;
    private final long intervalMillis;
    private final Runnable tick;

    public RepeatingTimer(Handler handler, Runnable task, long intervalMillis) {
        this.handler = handler;
        this.intervalMillis = intervalMillis;
        this.tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                // Reposting after the task has run keeps the chain going, with each run
                // intervalMillis after the previous one finished, so a slow task pushes back all
                // later runs. If the task throws, this repost is skipped and the chain stops.
                handler.postDelayed(this, intervalMillis);
            }
        };
    }

    /** Starts the runs, the first one interval from now. */
    public void schedule() {
        handler.postDelayed(tick, intervalMillis);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
