/*
 * Has no state and cannot be instantiated; its one static method reads two flags and drops both
 * results.
 */
package unnamed;

/**
 * Reads ahead the flags that the bug dialog's button setup uses, while its components load.
 */
public final class ConfigSync {
    private ConfigSync() {}

    /** Reads the app-bug and cross-device flags once, so the later button setup finds them read. */
    public static void warmUp() {
        ProfileFeatures.isAppBugReportingEnabled();
        CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReporting();
    }
}
