/*
 * Reboot and thermal settings: two expiration times, a monitor timeout and two switches.
 */
package unnamed;

public interface RebootFlags {
    long getThermalMonitorTimeoutMillis();

    long getThermalShutdownBugReportExpirationTimeMillis();

    long getUserRebootBugReportExpirationTimeMillis();

    boolean isEnableCollectUserRebootBugReport();

    boolean isUserRebootTimestampInLocalTime();
}
