/*
 * Holds the WorkResult to record in a final field set once by the constructor.
 */
package unnamed;

/** The outcome of a run that could not start its worker: the failure result to record. */
public final class ResultOnlyMessage {
    public final WorkResult result;

    public ResultOnlyMessage(WorkResult result) {
        this.result = result;
    }
}
