/*
 * Checked, with a message-only constructor; no cause can be attached.
 */
package unnamed;

/** A failure of the auth client API while fetching a token. */
public class AuthClientException extends Exception {
    public AuthClientException(String message) {
        super(message);
    }
}
