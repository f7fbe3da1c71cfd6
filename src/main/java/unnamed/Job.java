/*
 * Links a worker run's job to its parent.
 */
package unnamed;

/** The job of one worker run, under an optional parent job. */
public final class Job {
    /**
     * Null when the job has no parent.
     */
    public final Job parent;

    public Job(Job parent) {
        this.parent = parent;
    }
}
