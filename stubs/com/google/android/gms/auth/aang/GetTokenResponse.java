package com.google.android.gms.auth.aang;

/**
 * Stand-in for the services library's GetTokenResponse: the token that a request got.
 */
public class GetTokenResponse {

    /** The token. */
    public final String a;

    public GetTokenResponse(String token) {
        this.a = token;
    }
}
