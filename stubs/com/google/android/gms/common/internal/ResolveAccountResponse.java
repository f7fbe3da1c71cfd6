package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

import unnamed.AccountAccessor;

/**
 * Stand-in for the services library's ResolveAccountResponse: the outcome of resolving the
 * signed-in account and, when it succeeded, the account.
 */
public class ResolveAccountResponse {

    private final AccountAccessor account;
    public final ConnectionResult c;

    public ResolveAccountResponse(AccountAccessor account, ConnectionResult result) {
        this.account = account;
        this.c = result;
    }

    /** The resolved account, or null. */
    public AccountAccessor a() {
        return account;
    }
}
