/*
 * Groups the connection callback with a static check of the device's launch platform level; the
 * class has no instances and keeps no state.
 */
package com.google.android.apps.betterbug.privilegeddebug;

import android.os.Build;

/** The helper service that turns on privileged debugging on desktop devices. */
public final class VduHelperService {
    /** API level of the 2025 platform release. */
    private static final int API_LEVEL_2025 = 36;

    private VduHelperService() {
    }

    /** Told once the settings screen is bound to the helper service. */
    public interface HelperServiceConnectionListener {
        void afterServiceConnected();
    }

    /**
     * Whether the device's SoC predates the 2025 generation, told by the platform release that the
     * device launched with; such devices debug in device-protected mode.
     */
    public static boolean isSocBeforeP25() {
        // DEVICE_INITIAL_SDK_INT stays at the level the device shipped with, so a later platform
        // update does not change the answer; a device that launched at 35 gives true.
        return Build.VERSION.DEVICE_INITIAL_SDK_INT < API_LEVEL_2025;
    }
}
