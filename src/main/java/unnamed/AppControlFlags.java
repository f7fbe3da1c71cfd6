/*
 * Declares the getters of the AppControl flag set, grouped by type: longs for durations, limits
 * and version codes, strings for links, keys and component names, booleans for feature switches,
 * and TraceFileList values for lists. The interface keeps no state, and an implementing class must
 * supply every abstract getter. Five default methods return false for settings that no flag backs,
 * and an implementation may override them.
 */
package unnamed;

/** The AppControl__ flags; AppControlFlagsImpl reads them. */
public interface AppControlFlags {
    /**
     * Every long getter returns a raw number; any unit appears only in the name, such as Millis,
     * Milliseconds or Days, so a caller must convert to match.
     */
    long getWarningSizeOfAttachmentOverCellular();
    long getWidgetNotifyPhenotypeCommitBroadcastDelayMillis();
    /**
     * The three list-valued flags come back as TraceFileList rather than as plain Java lists.
     */
    TraceFileList getAutoDetectedSubjectBlocklist();
    TraceFileList getDetectedIssuesTagList();
    TraceFileList getVisibleSystemAppList();
    String getBuganizerIssueLinkPrefix();
    String getCommunityLink();
    String getDogfoodSentimentSurveyGoLink();
    String getDogfoodSentimentSurveyLink();
    String getAppVersion();
    String getHatsApiKey();
    String getHatsTriggerId();
    String getHelpPageLink();
    String getIssueTrackerComponentDeepLink();
    String getKnownIssueLink();
    String getReleaseNotesUrl();
    String getChangelogUrl();
    boolean enableReleaseHighlightsMenu();
    boolean getAllowNonCorpAccounts();
    /**
     * The modem log collector's activity and package are two separate string flags, so a caller
     * needs both to name one component.
     */
    String getModemLogCollectorActivityName();
    String getModemLogCollectorPackageName();
    String getOauthScope();
    boolean getAddToOtherIssues();
    boolean getBetaProgramConcluded();
    boolean getEnableAllowDebuggingDataDialog();
    boolean getEnableAndroidAutoInstructionalScreen();
    boolean getEnableQueueReminder();
    boolean getDiagnosticsCancelHidden();
    boolean getDiagnosticsSupported();
    String getDiagnosticsAndroidVersion();
    boolean getEnableTabletUiCustomization();
    boolean getFeedbackPaused();
    boolean getIsLatestAndroidBetaBuild();
    boolean getKnownIssueInLeftNav();
    /**
     * The auto-dedup query window is a minimum and a maximum in milliseconds, read as two
     * independent flags.
     */
    long getAutoDedupQueryMaximumMillis();
    long getAutoDedupQueryMinimumMillis();
    boolean getShowReportedIssuesInstruction();
    boolean getShowServerEndpointSetting();
    boolean getShowTakeBugReportButton();
    boolean getUseAccountMapping();
    boolean getUseEucOnUploadbug();
    boolean getUseInternalApp();
    boolean getUninstallExternalApp();
    boolean getUninstallExternalAppInWorkProfile();
    boolean getIsAvailable();
    long getAutoDetectedEntriesClearanceIntervalMillis();
    long getAutoDetectedEntriesHideRelativesIntervalMillis();
    long getAutoDetectedShowReportedEntriesIntervalMillis();
    long getBugReportHandlerTipReappearMinimumTimeIntervalMillis();
    long getBugreportServiceTimeoutMillis();
    long getCheckIfBugreportShortcutScreenshotReadyIntervalMillis();
    long getComponentsExpirationTimeMillis();
    long getDetectedIssuesMaxItemsShown();
    long getDogfoodSentimentSurveyReminderDelayMillis();
    long getInitialBackoffMillis();
    /**
     * Two separate version-code ceilings, one for recommending and one for requiring an app
     * update, sit next to the plain minimum version.
     */
    long getMaximumVersionCodeForRecommendingAppUpdate();
    long getMaximumVersionCodeForRequiringAppUpdate();
    long getMinimumVersion();
    long getMostRecentCommentsDisplayLimitCount();
    long getMyReportedIssuesMaxAgeMilliseconds();
    long getNetworkTestTimeoutMillis();
    long getOldBuildAlertThresholdDays();
    long getProactiveBugreportExpirationTimeMillis();
    long getQueueReminderWorkIntervalMillis();
    long getQueuedUploaderJobServiceIntervalMillis();
    long getUpdateNowTipReappearMinimumTimeIntervalMillis();
    long getWaitForBugreportShortcutScreenshotReadyTimeoutMillis();
    long getWaitForSetPendingBugreportReferenceTimeoutMillis();
    long getWaitForSetTcpdumpSystemPropertyTimeoutMillis();
    long getWaitForUiIntensiveBugreportDumpsFinishedTimeoutMillis();

    /** No AppControl flag asks the tracker to take a screenshot with an upload, so none is. */
    default boolean includeScreenshot() {
        // Implementations that don't override a default body answer false, and each of the five
        // defaults below behaves the same way.
        return false;
    }

    /** No AppControl flag offers the app version tip on the home screen, so it reads as off. */
    default boolean enableVersionTip() {
        return false;
    }

    /** No AppControl flag turns on internal reporting from the home screen, so it reads as off. */
    default boolean enableInternalReporting() {
        return false;
    }

    /** No AppControl flag names the new-bug button the enhanced report, so it reads as off. */
    default boolean enableEnhancedReport() {
        return false;
    }

    /** No AppControl flag loads the issue components when the home screen starts, so none is. */
    default boolean loadComponentsOnStart() {
        return false;
    }
}
