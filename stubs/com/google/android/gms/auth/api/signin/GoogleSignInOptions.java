package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the services library's GoogleSignInOptions: what a sign-in asks for (scopes,
 * account, id token, server client id, hosted domain, extensions).
 */
public class GoogleSignInOptions {

    /** The scope of the account's email address. */
    public static final String b = "email";
    /** The default options: the profile scope and nothing else. */
    public static final GoogleSignInOptions f = new GoogleSignInOptions(
            new HashSet<>(java.util.Collections.singleton("profile")), null, false, false, false,
            null, null, null, null);

    /** The scopes asked for. */
    public final Set<String> i;
    /** The account to sign in with, or null to let the user pick. */
    public final Account j;
    /** Whether an id token is asked for. */
    public final boolean k;
    /** Whether a server auth code is forced to carry a refresh token. */
    public final boolean l;
    /** Whether the account picker is always shown. */
    public final boolean m;
    /** The server client id. */
    public final String n;
    /** The hosted domain the account must belong to, or null. */
    public final String o;
    /** Extensions by type. */
    public final Map<Integer, Object> p;
    /** The client id of the web sign-in. */
    public final String q;

    public GoogleSignInOptions(Set<String> scopes, Account account, boolean requestIdToken,
            boolean forceCodeForRefreshToken, boolean forceAccountPicker, String serverClientId,
            String hostedDomain, Map<Integer, Object> extensions, String webSignInClientId) {
        this.i = scopes;
        this.j = account;
        this.k = requestIdToken;
        this.l = forceCodeForRefreshToken;
        this.m = forceAccountPicker;
        this.n = serverClientId;
        this.o = hostedDomain;
        this.p = extensions;
        this.q = webSignInClientId;
    }

    /** The scopes asked for, as a list. */
    public ArrayList<String> a() {
        return new ArrayList<>(i);
    }

    /** A modifiable copy of the extensions, empty for none. */
    public static Map<Integer, Object> b(Map<Integer, Object> extensions) {
        return extensions == null ? new HashMap<>() : new HashMap<>(extensions);
    }
}
