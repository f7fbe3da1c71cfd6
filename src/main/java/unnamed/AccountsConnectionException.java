/*
 * A checked exception that carries only a message; AccountsFetcher throws it when it gets no
 * AccountManager.
 */
package unnamed;

/** The account service could not be reached. */
public final class AccountsConnectionException extends Exception {
    public AccountsConnectionException(String message) {
        super(message);
    }
}
