package com.google.android.gms.pseudonymous;

/**
 * Stand-in for the services library's PseudonymousIdToken: the device's pseudonymous id.
 */
public class PseudonymousIdToken {

    /** The id value. */
    public final String a_2;

    public PseudonymousIdToken(String value) {
        this.a_2 = value;
    }
}
