package com.google.android.gms.auth.aang;

import java.util.List;

/**
 * Stand-in for the services library's GetAccountsResponse: the accounts that a request found.
 */
public class GetAccountsResponse {

    /** The accounts, as GoogleAccount. */
    public final List<GoogleAccount> a;

    public GetAccountsResponse(List<GoogleAccount> accounts) {
        this.a = accounts;
    }
}
