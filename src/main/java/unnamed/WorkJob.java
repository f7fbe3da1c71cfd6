/*
 * Pairs a StateTracker with the ConstraintListener registered on it, so the two can later be found
 * together.
 */
package unnamed;

/** The tracking of one spec's constraints: the listener registered on the tracker. */
public final class WorkJob {
    public final StateTracker tracker;
    public final ConstraintListener listener;

    public WorkJob(StateTracker tracker, ConstraintListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }
}
