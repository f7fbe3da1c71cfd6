package com.google.android.gms.auth.api.identity;

/**
 * Stand-in for the services library's GetSignInIntentRequest: what the sign-in screen is opened
 * with.
 */
public class GetSignInIntentRequest {

    /** The server client id. */
    public final String a_2;
    /** The hosted domain the account must belong to, or null. */
    public final String b;
    /** The session id, or null. */
    public final String c;
    /** Whether a verified phone number is asked for. */
    public final boolean d;
    /** Whether only accounts that already authorized the app are offered. */
    public final boolean e;
    /** Whether an id token is asked for. */
    public final boolean f;
    /** The nonce of the id token, or null. */
    public final String g;

    public GetSignInIntentRequest(String serverClientId, String hostedDomainFilter, String sessionId,
            boolean requestVerifiedPhoneNumber, boolean filterByAuthorizedAccounts, boolean requestIdToken,
            String nonce) {
        this.a_2 = serverClientId;
        this.b = hostedDomainFilter;
        this.c = sessionId;
        this.d = requestVerifiedPhoneNumber;
        this.e = filterByAuthorizedAccounts;
        this.f = requestIdToken;
        this.g = nonce;
    }
}
