/*
 * A static reader that cannot be instantiated; it returns the device's accounts of type com.google
 * from AccountManager, or throws AccountsConnectionException when no manager is obtained.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.RemoteException;

/** Reads the device's Google accounts, which the account service keeps in Android's AccountManager. */
public final class AccountsFetcher {
    private AccountsFetcher() {
    }

    /**
     * The Google accounts on the device. Throws when the account service cannot be reached or
     * refuses the call; the caller then falls back to every account it may read.
     */
    public static Account[] fetchAccounts(Context context)
            throws RemoteException, AccountsServiceException, AccountsConnectionException {
        AccountManager accountManager = AccountManager.get(context);
        // A null manager becomes a checked exception, so callers handle it through the declared
        // exceptions and not through a NullPointerException.
        if (accountManager == null) {
            throw new AccountsConnectionException("No account service");
        }
        return accountManager.getAccountsByType("com.google");
    }
}
