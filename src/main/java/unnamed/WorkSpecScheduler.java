/*
 * Callers hand it whole arrays of specs to schedule, and cancel one spec id at a time.
 */
package unnamed;

/** Something that runs stored work when its time comes, and can drop work by id. */
public interface WorkSpecScheduler {
    void schedule(WorkSpecEntry[] specs);

    void cancel(String workSpecId);
}
