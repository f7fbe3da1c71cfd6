/*
 * Holds one fixed count, final and so never changed after construction.
 */
package unnamed;

/** The most render jobs that may wait in a {@link RenderScheduler}. */
public final class WorkerLimit {
    public final int maxPending;

    public WorkerLimit(int maxPending) {
        this.maxPending = maxPending;
    }
}
