/*
 * Immutable wrapper carrying one WorkResult.
 */
package unnamed;

/** The outcome of a worker run that finished with a result. */
public final class WorkResultMessage {
    public final WorkResult result;

    public WorkResultMessage(WorkResult result) {
        this.result = result;
    }
}
