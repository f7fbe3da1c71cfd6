/*
 * Single-method callback fired once per finished run, keyed by id and generation.
 */
package unnamed;

/** Told by the {@link WorkProcessor} when a run of work has ended, and whether it must run again. */
public interface WorkExecutionCallback {
    void onExecuted(WorkGenId id, boolean needsReschedule);
}
