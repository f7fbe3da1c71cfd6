package com.google.android.apps.internal.betterbug.ramdumpuploader.common;

import android.os.SystemProperties;

/**
 * Stand-in for the ramdump uploader's service itself, answering in this process from the
 * device's properties: each kind of dump is on while its property is "1".
 */
public class RamdumpService extends IRamdumpService.Stub {

    private static final String RAMDUMP_PROPERTY = "persist.vendor.sys.ramdump.enabled";
    private static final String SUBSYSTEM_RAMDUMP_PROPERTY = "persist.vendor.sys.ssr.enable_ramdumps";
    private static final String CRASH_RCU_PROPERTY = "persist.vendor.sys.crash_rcu";

    @Override
    public boolean checkIsRamdumpEnabled() {
        return isOn(RAMDUMP_PROPERTY);
    }

    @Override
    public boolean setEnableRamdump() {
        return turn(RAMDUMP_PROPERTY, true);
    }

    @Override
    public boolean setDisableRamdump() {
        return turn(RAMDUMP_PROPERTY, false);
    }

    @Override
    public boolean checkIsSubSystemRamdumpEnabled() {
        return isOn(SUBSYSTEM_RAMDUMP_PROPERTY);
    }

    @Override
    public boolean setEnableSubSystemRamdump() {
        return turn(SUBSYSTEM_RAMDUMP_PROPERTY, true);
    }

    @Override
    public boolean setDisableSubSystemRamdump() {
        return turn(SUBSYSTEM_RAMDUMP_PROPERTY, false);
    }

    @Override
    public boolean checkIsCrashRcuEnabled() {
        return isOn(CRASH_RCU_PROPERTY);
    }

    @Override
    public boolean setEnableCrashRcu() {
        return turn(CRASH_RCU_PROPERTY, true);
    }

    @Override
    public boolean setDisableCrashRcu() {
        return turn(CRASH_RCU_PROPERTY, false);
    }

    private static boolean isOn(String property) {
        return "1".equals(SystemProperties.get(property, "0"));
    }

    /** Sets the property and reports whether it now reads as asked. */
    private static boolean turn(String property, boolean on) {
        SystemProperties.set(property, on ? "1" : "0");
        return isOn(property) == on;
    }
}
