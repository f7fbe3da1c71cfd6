/*
 * Pairs an executor with a job; plus keeps the executor, swaps in the given job and returns a new
 * holder, leaving this one unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Where a worker run is carried out: the executor, and the job that the run belongs to. */
public final class CoroutineContextHolder {
    public final Executor executor;
    public final Job job;

    public CoroutineContextHolder(Executor executor, Job job) {
        this.executor = executor;
        this.job = job;
    }

    /** The same executor, with the job. */
    public CoroutineContextHolder plus(Job job) {
        return new CoroutineContextHolder(executor, job);
    }
}
