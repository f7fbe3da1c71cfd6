package com.google.android.gms.auth.aang;

/**
 * Stand-in for the services library's GoogleAccount: one account known to the account service,
 * by its id and name.
 */
public class GoogleAccount {

    public final String accountId;
    /** The account name, as in Android's AccountManager. */
    public final String c;

    public GoogleAccount(String accountId, String name) {
        this.accountId = accountId;
        this.c = name;
    }
}
