/*
 * A fluent builder whose only option is includeAll, which starts false; AccountsClient reads the
 * flag to list every account or only com.google ones.
 */
package unnamed;

import com.google.android.gms.auth.aang.GetAccountsRequest;

/**
 * Builds a request for the accounts that the account service knows.
 */
public class AccountsRequestBuilder {

    private boolean includeAll;

    /** Asks for every account, not only those usable by this app. */
    public AccountsRequestBuilder includeAll() {
        this.includeAll = true;
        return this;
    }

    public GetAccountsRequest build() {
        return new GetAccountsRequest(includeAll);
    }
}
