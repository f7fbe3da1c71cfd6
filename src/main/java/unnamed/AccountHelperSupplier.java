/*
 * Adapts AccountHelper to the Provider interface so that the corp account can be injected; no
 * result is cached between calls.
 */
package unnamed;

import android.accounts.Account;

/** Provides the device's corp account, looked up anew on each get(); null when there is none. */
public final class AccountHelperSupplier implements Provider<Account> {
    private final AccountHelper accountHelper;

    public AccountHelperSupplier(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }

    @Override
    public Account get() {
        return accountHelper.findCorpAccount();
    }
}
