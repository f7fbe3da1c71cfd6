package com.google.android.gms.auth.aang;

/**
 * Stand-in for the services library's AppRestrictionInfo: why an account may not be used by this
 * app, if it may not.
 */
public class AppRestrictionInfo {

    /** The restriction message, or null when the app is not restricted. */
    public final String e;

    public AppRestrictionInfo(String restriction) {
        this.e = restriction;
    }
}
