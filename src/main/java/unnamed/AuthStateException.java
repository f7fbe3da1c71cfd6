/*
 * An unchecked IllegalStateException that carries only a message, so callers need not declare it.
 */
package unnamed;

/** The account service is in a state in which it cannot give the token (for example, locked). */
public class AuthStateException extends IllegalStateException {
    public AuthStateException(String message) {
        super(message);
    }
}
