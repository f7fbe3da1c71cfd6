package com.google.android.gms.auth.aang;

import unnamed.AccountsRequestBuilder;

/**
 * Stand-in for the services library's GetAccountsRequest: asks the account service for its
 * accounts, either all of them or only those usable by this app.
 */
public class GetAccountsRequest {

    public final boolean includeAll;

    public GetAccountsRequest(boolean includeAll) {
        this.includeAll = includeAll;
    }

    /** A new builder for a request. */
    public static AccountsRequestBuilder a() {
        return new AccountsRequestBuilder();
    }
}
