/*
 * Because the store keeps ordinals, reordering these constants changes what stored rows mean;
 * ENQUEUED, RUNNING and BLOCKED count as unfinished.
 */
package unnamed;

/** The state of a unit of scheduled work, stored in the work store as its ordinal. */
public enum WorkState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

    /** Whether the work has ended: succeeded, failed or cancelled. */
    public boolean isFinished() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
