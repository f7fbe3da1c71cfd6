/*
 * Hands the selected account id to a SelectedAccountCallback instead of returning it.
 */
package unnamed;

/** A store that keeps the id of the account selected in the account menu. */
public interface SelectedAccountStore {
    void getSelectedAccount(SelectedAccountCallback callback);
}
