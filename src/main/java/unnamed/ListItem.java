/*
 * Pairs an Account with its name, read once at construction.
 */
package unnamed;

import android.accounts.Account;

/** One entry of the account menu's list: a device account and its name. */
public final class ListItem {
    public final Account account;
    public final String accountName;

    public ListItem(Account account) {
        this.account = account;
        // account must not be null, because its name is read here.
        this.accountName = account.name;
    }
}
