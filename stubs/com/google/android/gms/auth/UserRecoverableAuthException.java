package com.google.android.gms.auth;

import unnamed.AuthException;

/**
 * Stand-in for the services library's UserRecoverableAuthException: a token fetch that failed in
 * a way the user can fix, for example by granting consent or signing in again.
 */
public class UserRecoverableAuthException extends AuthException {

    /**
     * Takes only a message here, while the library's class also holds the Intent that getIntent()
     * returns for the user to resolve the failure.
     */
    public UserRecoverableAuthException(String message) {
        super(message);
    }
}
