/*
 * A WorkResult whose only behaviour of its own is its Retry text form.
 */
package unnamed;

/** The work should run again later. */
public final class RetryResult extends WorkResult {
    @Override
    public String toString() {
        return "Retry";
    }
}
