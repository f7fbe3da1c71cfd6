/*
 * Links a state tracker to a constraints callback through a listener that turns each tracker state
 * into a met or unmet verdict for one spec.
 */
package unnamed;

/** Watches the constraints of work specs. */
public final class ConstraintJobs {
    private ConstraintJobs() {}

    /**
     * Tells the callback, through the dispatcher, whether the spec's constraints are met now and
     * each time the tracker's state changes. Work that needs no network is always ready.
     */
    public static WorkJob trackConstraints(StateTracker tracker, WorkSpecEntry spec, TaskDispatcher dispatcher, ConstraintsCallback callback) {
        // Network type 0 is always met; otherwise only Boolean.TRUE counts, so null or any other
        // state means unmet.
        ConstraintListener listener = state -> dispatcher.dispatch(
                () -> callback.onConstraintsStateChanged(spec, spec.networkType == 0 || Boolean.TRUE.equals(state)));
        tracker.listeners.add(listener);
        // Called by hand once after registering, so the callback learns the current state without
        // waiting for a change.
        listener.onStateChanged(tracker.currentState);
        return new WorkJob(tracker, listener);
    }
}
