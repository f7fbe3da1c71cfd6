/*
 * A one-method callback; ConstraintScheduler implements it and ConstraintJobs calls it.
 */
package unnamed;

/** Told whether a tracked work spec's constraints are met. */
public interface ConstraintsCallback {
    void onConstraintsStateChanged(WorkSpecEntry spec, boolean met);
}
