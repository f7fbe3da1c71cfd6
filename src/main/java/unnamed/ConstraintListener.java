/*
 * A one-method callback, so ConstraintJobs can pass it as a lambda.
 */
package unnamed;

/** Told the new state of a {@link StateTracker}. */
public interface ConstraintListener {
    void onStateChanged(Object state);
}
