/*
 * A read-only set of flag values for detected issues. It holds percentage thresholds for impacted
 * sessions as doubles, and durations in milliseconds and counts as longs. It also holds a list
 * message of allowed category ids, a package blocklist, and boolean switches and preference
 * defaults. Implementations supply the values; callers only read them.
 */
package unnamed;

/** The AutoDetectingControl__ flags: detected issue scanning, notification and dedup analysis. */
public interface AutoDetectingControlFlags {
    double getPopularThresholdImpactedSessionsPercentage();

    double getTrivialThresholdImpactedSessionsPercentage();

    long getAiSemanticAnalysisNotificationExpirationMillis();

    long getAutoDetectedEntriesNotificationExpirationMillis();

    long getAutoDetectedEntriesScanningRangeMillis();

    long getAutoDetectedIssuesMaximumNotificationTimesPerDay();

    long getDeduplicationAnalysisRequestMinimumTimeIntervalMillis();

    long getEnoughThresholdUserReportsCount();

    IdListMessage getAiSemanticAnalysisAllowedIssueCategoryIds();

    TraceFileList getAutoDetectedPackageBlocklist();

    boolean getDeduplicationAiSemanticAnalysisSharedPreferenceDefaultValue();

    boolean getDeduplicationAnalysisSharedPreferenceDefaultValue();

    boolean getEnableAutoDetectedIssuesFilteredByTelemetryData();

    boolean getEnableAutoDetectedIssuesNotification();

    boolean getEnableCheckBuildFingerprintOnFullStacktrace();

    boolean getEnableDeduplicationAiSemanticAnalysis();

    boolean getEnableDeduplicationAnalysis();

    boolean getRandomlySkipAutoDetectedIssuesWhenNoConnectivity();
}
