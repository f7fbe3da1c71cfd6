/*
 * Checked exception with no cause, built only with a fixed empty message.
 */
package unnamed;

public final class BlankMessageException extends Exception {
    public BlankMessageException() {
        super("");
    }
}
