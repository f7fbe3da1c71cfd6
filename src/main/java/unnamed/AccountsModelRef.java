/*
 * Reads the device's accounts of one fixed type from AccountManager on every load call; nothing is
 * cached.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

/** Where the account menu reads the device's accounts from: Android's AccountManager. */
public final class AccountsModelRef {
    private final Context context;
    private final String accountType;

    public AccountsModelRef(Context context, String accountType) {
        // Keeps the application context and not the one passed in, so holding this object does not
        // keep a screen's context alive.
        this.context = context.getApplicationContext();
        this.accountType = accountType;
    }

    /** The accounts of this type on the device. */
    public List<Account> load() {
        return Arrays.asList(AccountManager.get(context).getAccountsByType(accountType));
    }
}
