/*
 * Checked; the two-argument constructor keeps the underlying failure as the cause.
 */
package unnamed;

/**
 * A token fetch that failed: the account service refused the request or could not be reached.
 */
public class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
