/*
 * Exposes the auto-detection settings as typed getters over static Flag handles. The static
 * initializer builds one FlagsBuilder bound to a package namespace, registers each key with its
 * coded value and keeps most handles in static fields. Each getter calls get() on one field and
 * casts the result to double, long, boolean, IdListMessage or TraceFileList. Values are therefore
 * shared by every instance and read fresh on each call.
 */
package unnamed;

public final class AutoDetectingControlFlagsImpl implements AutoDetectingControlFlags {
    /**
     * The only flag here parsed with ProtoParser type 0, which returns an IdListMessage, matching
     * the cast in its getter.
     */
    public static final Flag aiSemanticAnalysisAllowedIssueCategoryIds;
    public static final Flag aiSemanticAnalysisNotificationExpirationMillis;
    public static final Flag autoDetectedEntriesNotificationExpirationMillis;
    public static final Flag autoDetectedEntriesScanningRangeMillis;
    public static final Flag autoDetectedIssuesMaximumNotificationTimesPerDay;
    public static final Flag autoDetectedPackageBlocklist;
    /**
     * Both shared-preference default flags are coded true, while the matching enable flags are
     * coded false.
     */
    public static final Flag deduplicationAiSemanticAnalysisSharedPreferenceDefaultValue;
    public static final Flag deduplicationAnalysisRequestMinimumTimeIntervalMillis;
    public static final Flag deduplicationAnalysisSharedPreferenceDefaultValue;
    public static final Flag enableAutoDetectedIssuesFilteredByTelemetryData;
    public static final Flag enableAutoDetectedIssuesNotification;
    public static final Flag enableCheckBuildFingerprintOnFullStacktrace;
    public static final Flag enableDeduplicationAiSemanticAnalysis;
    public static final Flag enableDeduplicationAnalysis;
    public static final Flag enoughThresholdUserReportsCount;
    /**
     * Popular and trivial thresholds are doubles; at their coded 0.5 and 0.01 the popular one is
     * fifty times the trivial one.
     */
    public static final Flag popularThresholdImpactedSessionsPercentage;
    public static final Flag randomlySkipAutoDetectedIssuesWhenNoConnectivity;
    public static final Flag trivialThresholdImpactedSessionsPercentage;

    static {
        // Flags whose result is not stored are registered but not read through this class.
        final FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).withDefaults().configured();
        // Type 0 selects the branch that parses the encoded bytes as an IdListMessage and checks
        // it is initialized before returning.
        aiSemanticAnalysisAllowedIssueCategoryIds = flagsBuilder.createProto("AutoDetectingControl__ai_semantic_analysis_allowed_issue_category_ids", new ProtoParser(0), "CgrrB9oP5g/tB+gP");
        // 1800000 ms is 30 minutes, three times the 600000 ms entries expiration below.
        aiSemanticAnalysisNotificationExpirationMillis = flagsBuilder.createLong("AutoDetectingControl__ai_semantic_analysis_notification_expiration_millis", 1800000L);
        // 5000 ms is 5 seconds.
        flagsBuilder.createLong("AutoDetectingControl__ai_semantic_analysis_timeout_millis", 5000L);
        // 300000 ms is 5 minutes.
        flagsBuilder.createLong("AutoDetectingControl__android_auto_thermal_deferred_bug_report_request_minimum_time_interval_millis", 300000L);
        // 600000 ms is 10 minutes.
        autoDetectedEntriesNotificationExpirationMillis = flagsBuilder.createLong("AutoDetectingControl__auto_detected_entries_notification_expiration_millis", 600000L);
        // 3600000 ms is 1 hour; the scanning range on the next line, 1800000 ms, is half of it.
        flagsBuilder.createLong("AutoDetectingControl__auto_detected_entries_scanning_interval_millis", 3600000L);
        autoDetectedEntriesScanningRangeMillis = flagsBuilder.createLong("AutoDetectingControl__auto_detected_entries_scanning_range_millis", 1800000L);
        // A count of notifications per day: 3.
        autoDetectedIssuesMaximumNotificationTimesPerDay = flagsBuilder.createLong("AutoDetectingControl__auto_detected_issues_maximum_notification_times_per_day", 3L);
        // Type 2 reaches ListAppender.decode just like type 1, so the getter casts the result to
        // TraceFileList as the other lists do.
        autoDetectedPackageBlocklist = flagsBuilder.createProto("AutoDetectingControl__auto_detected_package_blocklist", new ProtoParser(2), "ChJjb20uYW5kcm9pZC5jaHJvbWU");
        deduplicationAiSemanticAnalysisSharedPreferenceDefaultValue = flagsBuilder.createBoolean("AutoDetectingControl__deduplication_ai_semantic_analysis_shared_preference_default_value", true);
        // 600000 ms is 10 minutes.
        deduplicationAnalysisRequestMinimumTimeIntervalMillis = flagsBuilder.createLong("AutoDetectingControl__deduplication_analysis_request_minimum_time_interval_millis", 600000L);
        deduplicationAnalysisSharedPreferenceDefaultValue = flagsBuilder.createBoolean("AutoDetectingControl__deduplication_analysis_shared_preference_default_value", true);
        enableAutoDetectedIssuesFilteredByTelemetryData = flagsBuilder.createBoolean("AutoDetectingControl__enable_auto_detected_issues_filtered_by_telemetry_data", false);
        enableAutoDetectedIssuesNotification = flagsBuilder.createBoolean("AutoDetectingControl__enable_auto_detected_issues_notification", false);
        enableCheckBuildFingerprintOnFullStacktrace = flagsBuilder.createBoolean("AutoDetectingControl__enable_check_build_fingerprint_on_full_stacktrace", true);
        enableDeduplicationAiSemanticAnalysis = flagsBuilder.createBoolean("AutoDetectingControl__enable_deduplication_ai_semantic_analysis", false);
        enableDeduplicationAnalysis = flagsBuilder.createBoolean("AutoDetectingControl__enable_deduplication_analysis", false);
        // A count of user reports: 50.
        enoughThresholdUserReportsCount = flagsBuilder.createLong("AutoDetectingControl__enough_threshold_user_reports_count", 50L);
        // Registered with createDouble, so its getter unboxes a Double rather than a Long.
        popularThresholdImpactedSessionsPercentage = flagsBuilder.createDouble("AutoDetectingControl__popular_threshold_impacted_sessions_percentage", 0.5);
        randomlySkipAutoDetectedIssuesWhenNoConnectivity = flagsBuilder.createBoolean("AutoDetectingControl__randomly_skip_auto_detected_issues_when_no_connectivity", false);
        // 0.01, the lower of the two session thresholds.
        trivialThresholdImpactedSessionsPercentage = flagsBuilder.createDouble("AutoDetectingControl__trivial_threshold_impacted_sessions_percentage", 0.01);
    }

    /**
     * The (double) cast unboxes the value: null throws NullPointerException and any boxed type
     * other than Double throws ClassCastException.
     */
    @Override
    public final double getPopularThresholdImpactedSessionsPercentage() {
        return (double) AutoDetectingControlFlagsImpl.popularThresholdImpactedSessionsPercentage.get();
    }

    @Override
    public final double getTrivialThresholdImpactedSessionsPercentage() {
        return (double) AutoDetectingControlFlagsImpl.trivialThresholdImpactedSessionsPercentage.get();
    }

    /**
     * Long getters unbox the same way; a flag holding another boxed type fails with
     * ClassCastException.
     */
    @Override
    public final long getAiSemanticAnalysisNotificationExpirationMillis() {
        return (long) AutoDetectingControlFlagsImpl.aiSemanticAnalysisNotificationExpirationMillis.get();
    }

    @Override
    public final long getAutoDetectedEntriesNotificationExpirationMillis() {
        return (long) AutoDetectingControlFlagsImpl.autoDetectedEntriesNotificationExpirationMillis.get();
    }

    @Override
    public final long getAutoDetectedEntriesScanningRangeMillis() {
        return (long) AutoDetectingControlFlagsImpl.autoDetectedEntriesScanningRangeMillis.get();
    }

    /**
     * Returns 3 with the coded value; the limit is applied by callers, not here.
     */
    @Override
    public final long getAutoDetectedIssuesMaximumNotificationTimesPerDay() {
        return (long) AutoDetectingControlFlagsImpl.autoDetectedIssuesMaximumNotificationTimesPerDay.get();
    }

    @Override
    public final long getDeduplicationAnalysisRequestMinimumTimeIntervalMillis() {
        return (long) AutoDetectingControlFlagsImpl.deduplicationAnalysisRequestMinimumTimeIntervalMillis.get();
    }

    @Override
    public final long getEnoughThresholdUserReportsCount() {
        return (long) AutoDetectingControlFlagsImpl.enoughThresholdUserReportsCount.get();
    }

    /**
     * A reference cast, so a null value from get() is returned as null instead of throwing.
     */
    @Override
    public final IdListMessage getAiSemanticAnalysisAllowedIssueCategoryIds() {
        return (IdListMessage) AutoDetectingControlFlagsImpl.aiSemanticAnalysisAllowedIssueCategoryIds.get();
    }

    /**
     * Reads the type 2 list flag; the cast relies on ListAppender.decode returning a
     * TraceFileList.
     */
    @Override
    public final TraceFileList getAutoDetectedPackageBlocklist() {
        return (TraceFileList) AutoDetectingControlFlagsImpl.autoDetectedPackageBlocklist.get();
    }

    /**
     * Coded true, the opposite of the coded false returned by the matching enable getter.
     */
    @Override
    public final boolean getDeduplicationAiSemanticAnalysisSharedPreferenceDefaultValue() {
        return (boolean) AutoDetectingControlFlagsImpl.deduplicationAiSemanticAnalysisSharedPreferenceDefaultValue.get();
    }

    @Override
    public final boolean getDeduplicationAnalysisSharedPreferenceDefaultValue() {
        return (boolean) AutoDetectingControlFlagsImpl.deduplicationAnalysisSharedPreferenceDefaultValue.get();
    }

    @Override
    public final boolean getEnableAutoDetectedIssuesFilteredByTelemetryData() {
        return (boolean) AutoDetectingControlFlagsImpl.enableAutoDetectedIssuesFilteredByTelemetryData.get();
    }

    @Override
    public final boolean getEnableAutoDetectedIssuesNotification() {
        return (boolean) AutoDetectingControlFlagsImpl.enableAutoDetectedIssuesNotification.get();
    }

    @Override
    public final boolean getEnableCheckBuildFingerprintOnFullStacktrace() {
        return (boolean) AutoDetectingControlFlagsImpl.enableCheckBuildFingerprintOnFullStacktrace.get();
    }

    @Override
    public final boolean getEnableDeduplicationAiSemanticAnalysis() {
        return (boolean) AutoDetectingControlFlagsImpl.enableDeduplicationAiSemanticAnalysis.get();
    }

    @Override
    public final boolean getEnableDeduplicationAnalysis() {
        return (boolean) AutoDetectingControlFlagsImpl.enableDeduplicationAnalysis.get();
    }

    /**
     * Coded false; like every boolean getter here, it throws on unboxing if get() returns null.
     */
    @Override
    public final boolean getRandomlySkipAutoDetectedIssuesWhenNoConnectivity() {
        return (boolean) AutoDetectingControlFlagsImpl.randomlySkipAutoDetectedIssuesWhenNoConnectivity.get();
    }
}
