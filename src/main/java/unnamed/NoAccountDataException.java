/*
 * A checked exception with a fixed message, for when no account source returned data.
 */
package unnamed;

/** None of the account sources gave any data. */
public final class NoAccountDataException extends Exception {
    public NoAccountDataException() {
        super("No account data available");
    }
}
