/*
 * Marks a failed outcome; it carries no data, only its printed name.
 */
package unnamed;

/** The work failed and is not run again. */
public final class FailureResult extends WorkResult {
    @Override
    public String toString() {
        return "Failure";
    }
}
