/*
 * Holds a direct executor that never switches threads, so listeners given it run synchronously and
 * block the thread that completes the task.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskExecutors {
    /** Runs the listener at once on the thread that completes the task. */
    public static final Executor IMMEDIATE = Runnable::run;

    private TaskExecutors() {
    }
}
