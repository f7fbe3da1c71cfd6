/*
 * An immutable bundle of the three inputs a screen needs to observe accounts: the menu manager,
 * the AccountManager-backed source and the observer options.
 */
package unnamed;

/** What a screen needs to observe the accounts: the menu, the account source and the options. */
public final class AccountObserverParts {
    public final AccountMenuManager menuManager;
    public final AccountsModelRef modelRef;
    public final ObserverOptions options;

    public AccountObserverParts(AccountMenuManager menuManager, AccountsModelRef modelRef, ObserverOptions options) {
        this.menuManager = menuManager;
        this.modelRef = modelRef;
        this.options = options;
    }
}
