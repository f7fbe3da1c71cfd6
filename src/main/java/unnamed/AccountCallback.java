/*
 * Callback that receives a single Account; the callee decides what to do with it.
 */
package unnamed;

import android.accounts.Account;

public interface AccountCallback {
    void onAccount(Account account);
}
