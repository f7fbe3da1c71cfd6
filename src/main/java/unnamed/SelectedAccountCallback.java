/*
 * A single-method callback through which a SelectedAccountStore hands back the selected account
 * id.
 */
package unnamed;

/** Receives the id of the account selected in the account menu, or null for no account. */
public interface SelectedAccountCallback {
    void onAccountRetrieved(String accountId);
}
