/*
 * Groups only a callback interface for the helper service's connection; the private constructor
 * keeps the class from being instantiated.
 */
package com.google.android.apps.betterbug.privilegeddebug;

/** The helper service that turns on privileged debugging on desktop devices with an older SoC. */
public final class SjtagHelperService {
    private SjtagHelperService() {
    }

    /** Told once the settings screen is bound to the helper service. */
    public interface HelperServiceConnectionListener {
        void afterServiceConnected();
    }
}
