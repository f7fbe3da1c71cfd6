package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

/**
 * Stand-in for the services library's SignInResponse: the outcome of a sign-in and, when it
 * succeeded, the resolved account.
 */
public class SignInResponse {

    public final ConnectionResult b;
    public final ResolveAccountResponse c;

    public SignInResponse(ConnectionResult result, ResolveAccountResponse resolveAccountResponse) {
        this.b = result;
        this.c = resolveAccountResponse;
    }
}
