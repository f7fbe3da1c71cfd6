/*
 * A checked exception that carries only a message; AccountsFetcher.fetchAccounts declares it.
 */
package unnamed;

/** The account service is there but cannot answer (for instance it needs an update). */
public final class AccountsServiceException extends Exception {
    public AccountsServiceException(String message) {
        super(message);
    }
}
