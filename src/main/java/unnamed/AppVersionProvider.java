/*
 * Static accessors each call INSTANCE.get() and return one getter of the AppControlFlags it
 * yields, so every read goes to whatever object the holder's value field refers to at that moment.
 * INSTANCE wraps a new AppControlFlagsImpl in a ConfigHolder when the class is initialized, and
 * get() unwraps it with two casts. INSTANCE also serves code that takes a ConfigProvider2.
 * getMaxVisibleCount and getLimit read the same flag.
 */
package unnamed;

/**
 * Static access to the AppControl__ flags. Every accessor reads through INSTANCE and nothing is
 * cached here.
 */
public final class AppVersionProvider implements ConfigProvider2 {
    /**
     * Built during class initialization; its constructor runs the flags initializer, so the holder
     * exists before any static accessor can reach get().
     */
    public static final AppVersionProvider INSTANCE = new AppVersionProvider();
    /**
     * Declared as ConfigProvider2 but always a ConfigHolder, which get() relies on when it casts
     * back; assigning another ConfigProvider2 type here would make every accessor throw
     * ClassCastException.
     */
    private final ConfigProvider2 flags = new ConfigHolder(new AppControlFlagsImpl());

    /** Whether the tablet form of the UI (its own issue types) is on. */
    public static boolean isTablet() {
        return INSTANCE.get().getEnableTabletUiCustomization();
    }

    /** How often the jobs that clear detected issues and drop box entries run. */
    public static long clearIntervalMillis() {
        return INSTANCE.get().getAutoDetectedEntriesClearanceIntervalMillis();
    }

    /** How far back the drop box is read for detected issues (capped at the time since boot). */
    public static long getIssueLookbackMillis() {
        return INSTANCE.get().getAutoDedupQueryMaximumMillis();
    }

    /** Detected issues newer than this are kept by the clear jobs. */
    public static long getDedupWindowEndOffsetMillis() {
        return INSTANCE.get().getAutoDedupQueryMinimumMillis();
    }

    /** Whether the start-up asks the user to uninstall the external build of the app. */
    public static boolean uninstallExternalApp() {
        return INSTANCE.get().getUninstallExternalApp();
    }

    /** Whether the AppControl__is_available flag is on (off by default). */
    public static boolean isAvailable() {
        return INSTANCE.get().getIsAvailable();
    }

    /** Whether the start-up asks the user to uninstall the external build from the work profile. */
    public static boolean uninstallExternalAppInWorkProfile() {
        return INSTANCE.get().getUninstallExternalAppInWorkProfile();
    }

    /**
     * Unlike most accessors, this and the three below call getters without the get prefix; each
     * returns that flag as is.
     */
    public static boolean enableVersionTip() {
        return INSTANCE.get().enableVersionTip();
    }

    public static boolean enableInternalReporting() {
        return INSTANCE.get().enableInternalReporting();
    }

    public static boolean enableEnhancedReport() {
        return INSTANCE.get().enableEnhancedReport();
    }

    public static boolean loadComponentsOnStart() {
        return INSTANCE.get().loadComponentsOnStart();
    }

    /** Whether the usage-and-diagnostics dialog leaves out its cancel button. */
    public static boolean isCancelHidden() {
        return INSTANCE.get().getDiagnosticsCancelHidden();
    }

    /** Whether usage and diagnostics can be turned on from the bug report's dialog. */
    public static boolean isDiagnosticsSupported() {
        return INSTANCE.get().getDiagnosticsSupported();
    }

    /** The Android version that the diagnostics dialog names, or "" to name none. */
    public static String getAndroidVersion() {
        return INSTANCE.get().getDiagnosticsAndroidVersion();
    }

    public static boolean isQueueReminderEnabled() {
        return INSTANCE.get().getEnableQueueReminder();
    }

    /** How long a deeplink report waits for its bugreport to be marked pending before sending. */
    public static long getBugreportPendingTimeoutMillis() {
        return INSTANCE.get().getWaitForSetPendingBugreportReferenceTimeoutMillis();
    }

    /** How often the queued reports are uploaded. */
    public static long uploadPeriodMillis() {
        return INSTANCE.get().getQueuedUploaderJobServiceIntervalMillis();
    }

    /** The most detected issues shown. */
    public static long getMaxVisibleCount() {
        return INSTANCE.get().getDetectedIssuesMaxItemsShown();
    }

    /**
     * Reads the same getter as getMaxVisibleCount, so the two always return equal values.
     */
    public static long getLimit() {
        return INSTANCE.get().getDetectedIssuesMaxItemsShown();
    }

    /** How close in time detected issues must be to count as relatives. */
    public static long getRelativeIssueIntervalMillis() {
        return INSTANCE.get().getAutoDetectedEntriesHideRelativesIntervalMillis();
    }

    /**
     * Returns the TraceFileList exactly as the AppControlFlags getter hands it back; no copy is
     * made here.
     */
    public static TraceFileList getAnrSubjectBlocklist() {
        return INSTANCE.get().getAutoDetectedSubjectBlocklist();
    }

    public static TraceFileList getAllowedTagList() {
        return INSTANCE.get().getDetectedIssuesTagList();
    }

    /** How long after its start a report counts as expired (the components expiration time). */
    public static long getExpiryMillis() {
        return INSTANCE.get().getComponentsExpirationTimeMillis();
    }

    /** How long a proactive bug report request stays current. */
    public static long proactiveRequestWindowMillis() {
        return INSTANCE.get().getProactiveBugreportExpirationTimeMillis();
    }

    /**
     * This and the next accessor read two separate interval flags, one for each tip.
     */
    public static long bugreportHandlerTipIntervalMillis() {
        return INSTANCE.get().getBugReportHandlerTipReappearMinimumTimeIntervalMillis();
    }

    public static long updateNowTipIntervalMillis() {
        return INSTANCE.get().getUpdateNowTipReappearMinimumTimeIntervalMillis();
    }

    public static String getCommunityUrl() {
        return INSTANCE.get().getCommunityLink();
    }

    public static String getHelpUrl() {
        return INSTANCE.get().getHelpPageLink();
    }

    public static String getModemLogCollectorPackage() {
        return INSTANCE.get().getModemLogCollectorPackageName();
    }

    public static boolean isBetaProgramConcluded() {
        return INSTANCE.get().getBetaProgramConcluded();
    }

    /**
     * Separate from maxUpdateRequiredVersionCode below; the two read different flags and nothing
     * here orders them.
     */
    public static long maxRecommendedUpdateVersionCode() {
        return INSTANCE.get().getMaximumVersionCodeForRecommendingAppUpdate();
    }

    /** The link of the release notes; empty when there is none. */
    public static String releaseNotesUrl() {
        return INSTANCE.get().getReleaseNotesUrl();
    }

    /** The link of the change log; empty when there is none. */
    public static String changelogUrl() {
        return INSTANCE.get().getChangelogUrl();
    }

    /** Whether accounts outside the company domain may sign in. */
    public static boolean allowNonCorpAccounts() {
        return INSTANCE.get().getAllowNonCorpAccounts();
    }

    public static long maxUpdateRequiredVersionCode() {
        return INSTANCE.get().getMaximumVersionCodeForRequiringAppUpdate();
    }

    public static long uiIntensiveDumpsTimeoutMillis() {
        return INSTANCE.get().getWaitForUiIntensiveBugreportDumpsFinishedTimeoutMillis();
    }

    @Override
    public final AppControlFlags get() {
        // Casts the field to ConfigHolder to read its value directly, then casts that to
        // AppControlFlags; a value of any other type throws ClassCastException in every accessor.
        return (AppControlFlags) ((ConfigHolder) flags).value;
    }
}
