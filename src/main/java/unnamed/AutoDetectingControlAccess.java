/*
 * Gives process-wide access to the auto-detecting flag set: a singleton wraps an
 * AutoDetectingControlFlagsImpl in a ConfigHolder, and static helpers reach the flags through
 * INSTANCE.get(). The allowed issue category ids and the two shared-preference default values have
 * no helper and are read through INSTANCE.get() directly.
 */
package unnamed;

public final class AutoDetectingControlAccess implements ConfigProvider2 {
    public static final AutoDetectingControlAccess INSTANCE;
    /**
     * Declared as ConfigProvider2, but get() casts it to ConfigHolder, so it has to stay the
     * holder built in the constructor.
     */
    private final ConfigProvider2 delegate;

    static {
        // Built during class initialization, so the first call to any static helper constructs it
        // before reading.
        INSTANCE = new AutoDetectingControlAccess();
    }

    /**
     * Public, so other instances can exist; each wraps its own flags object, yet all of them read
     * the same static Flag fields.
     */
    public AutoDetectingControlAccess() {
        AutoDetectingControlFlagsImpl flags = new AutoDetectingControlFlagsImpl();
        this.delegate = new ConfigHolder(flags);
    }

    /**
     * Each helper calls INSTANCE.get() anew and caches nothing here, so a change in the underlying
     * flag shows on the next call.
     */
    public static double getPopularThresholdImpactedSessionsPercentage() {
        return INSTANCE.get().getPopularThresholdImpactedSessionsPercentage();
    }

    public static double getTrivialThresholdImpactedSessionsPercentage() {
        return INSTANCE.get().getTrivialThresholdImpactedSessionsPercentage();
    }

    public static long getAiSemanticAnalysisNotificationExpirationMillis() {
        return INSTANCE.get().getAiSemanticAnalysisNotificationExpirationMillis();
    }

    public static long getAutoDetectedEntriesNotificationExpirationMillis() {
        return INSTANCE.get().getAutoDetectedEntriesNotificationExpirationMillis();
    }

    public static long getAutoDetectedEntriesScanningRangeMillis() {
        return INSTANCE.get().getAutoDetectedEntriesScanningRangeMillis();
    }

    public static long getAutoDetectedIssuesMaximumNotificationTimesPerDay() {
        return INSTANCE.get().getAutoDetectedIssuesMaximumNotificationTimesPerDay();
    }

    public static long getDeduplicationAnalysisRequestMinimumTimeIntervalMillis() {
        return INSTANCE.get().getDeduplicationAnalysisRequestMinimumTimeIntervalMillis();
    }

    public static long getEnoughThresholdUserReportsCount() {
        return INSTANCE.get().getEnoughThresholdUserReportsCount();
    }

    public static TraceFileList getAutoDetectedPackageBlocklist() {
        return INSTANCE.get().getAutoDetectedPackageBlocklist();
    }

    public static boolean getEnableAutoDetectedIssuesFilteredByTelemetryData() {
        return INSTANCE.get().getEnableAutoDetectedIssuesFilteredByTelemetryData();
    }

    public static boolean getEnableAutoDetectedIssuesNotification() {
        return INSTANCE.get().getEnableAutoDetectedIssuesNotification();
    }

    public static boolean getEnableCheckBuildFingerprintOnFullStacktrace() {
        return INSTANCE.get().getEnableCheckBuildFingerprintOnFullStacktrace();
    }

    public static boolean getEnableDeduplicationAiSemanticAnalysis() {
        return INSTANCE.get().getEnableDeduplicationAiSemanticAnalysis();
    }

    public static boolean getEnableDeduplicationAnalysis() {
        return INSTANCE.get().getEnableDeduplicationAnalysis();
    }

    public static boolean getRandomlySkipAutoDetectedIssuesWhenNoConnectivity() {
        return INSTANCE.get().getRandomlySkipAutoDetectedIssuesWhenNoConnectivity();
    }

    /**
     * Reads the holder's value field directly; if the delegate were replaced by another
     * ConfigProvider2, this cast would throw ClassCastException.
     */
    @Override
    public final AutoDetectingControlFlags get() {
        return (AutoDetectingControlFlags) ((ConfigHolder) this.delegate).value;
    }
}
