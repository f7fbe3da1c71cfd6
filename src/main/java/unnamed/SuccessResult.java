/*
 * A WorkResult marking success; its output is always the shared WorkInputData.EMPTY, and it prints
 * as "Success".
 */
package unnamed;

/** The work succeeded; its output data, which the scheduler stores for the work, is empty. */
public final class SuccessResult extends WorkResult {
    public final WorkInputData outputData = WorkInputData.EMPTY;

    @Override
    public String toString() {
        return "Success";
    }
}
