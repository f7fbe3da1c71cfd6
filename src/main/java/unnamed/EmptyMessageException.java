/*
 * Checked exception with no fields or cause; its one constructor sets an empty message.
 */
package unnamed;

public final class EmptyMessageException extends Exception {
    public EmptyMessageException() {
        super("");
    }
}
