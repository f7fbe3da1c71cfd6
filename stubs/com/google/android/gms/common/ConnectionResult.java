package com.google.android.gms.common;

/**
 * Stand-in for the services library's ConnectionResult: the outcome code of connecting to a
 * service, 0 meaning success.
 */
public class ConnectionResult {

    /** The result code. */
    public final int c;

    public ConnectionResult(int code) {
        // This stub keeps only the code, unlike the library's ConnectionResult, which also carries
        // a resolution intent and is parcelable.
        this.c = code;
    }

    /** Whether the connection succeeded. */
    public boolean c() {
        return c == 0;
    }
}
