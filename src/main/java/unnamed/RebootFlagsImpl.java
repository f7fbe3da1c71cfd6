/*
 * Implements RebootFlags by reading five static flags built in the static initializer at the end
 * of the class. Class initialization runs that block before any getter can be called, so the
 * getters above it never see an unassigned field. Long getters cast to Long and boolean getters
 * cast to Boolean, and both unbox, so a null from get() would throw NullPointerException.
 */
package unnamed;

public final class RebootFlagsImpl implements RebootFlags {
    public static final Flag enableCollectUserRebootBugReport;
    public static final Flag thermalMonitorTimeoutMillis;
    public static final Flag thermalShutdownBugReportExpirationTimeMillis;
    public static final Flag userRebootTimestampInLocalTime;
    public static final Flag userRebootBugReportExpirationTimeMillis;

    @Override
    public final long getThermalMonitorTimeoutMillis() {
        return (Long) thermalMonitorTimeoutMillis.get();
    }

    @Override
    public final long getThermalShutdownBugReportExpirationTimeMillis() {
        return (Long) thermalShutdownBugReportExpirationTimeMillis.get();
    }

    @Override
    public final long getUserRebootBugReportExpirationTimeMillis() {
        return (Long) userRebootBugReportExpirationTimeMillis.get();
    }

    @Override
    public final boolean isEnableCollectUserRebootBugReport() {
        return (Boolean) enableCollectUserRebootBugReport.get();
    }

    @Override
    public final boolean isUserRebootTimestampInLocalTime() {
        // Backed by a key that reads user_reboot_bug_reboot_timestamp_in_local_time, not the field
        // name, and is registered with a literal of false.
        return (Boolean) userRebootTimestampInLocalTime.get();
    }

    static {
        // Every key carries the RebootControl__ prefix.
        FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).unlocked().withDefaults();
        flagsBuilder.booleanFlag("RebootControl__enable_collect_thermal_shutdown_bug_report", false);
        enableCollectUserRebootBugReport = flagsBuilder.booleanFlag("RebootControl__enable_collect_user_reboot_bug_report", false);
        // The literals are 3600000L for the monitor timeout, 1200000L for thermal shutdown
        // expiration and 600000L for user reboot expiration, all in the units the keys name.
        thermalMonitorTimeoutMillis = flagsBuilder.longFlag("RebootControl__thermal_monitor_timeout_millis", 3600000L);
        thermalShutdownBugReportExpirationTimeMillis = flagsBuilder.longFlag("RebootControl__thermal_shutdown_bug_report_expiration_time_millis", 1200000L);
        userRebootTimestampInLocalTime = flagsBuilder.booleanFlag("RebootControl__user_reboot_bug_reboot_timestamp_in_local_time", false);
        userRebootBugReportExpirationTimeMillis = flagsBuilder.longFlag("RebootControl__user_reboot_bug_report_expiration_time_millis", 600000L);
    }
}
