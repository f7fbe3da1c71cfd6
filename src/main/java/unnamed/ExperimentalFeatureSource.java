/*
 * Declares one reader per flag, each returning an on/off switch, a long limit, a string or a
 * TraceFileList of values; implementations supply the values. The default methods at the end need
 * no override: each returns false or the shared TraceFileList.DEFAULT_INSTANCE, so an
 * implementation that leaves them alone reads them as off or as that default list.
 */
package unnamed;

/** The ExperimentalFeatures__ flags; ExperimentalFeatureFlags reads them. */
public interface ExperimentalFeatureSource {
    boolean isBugReportShortcutWidgetEnabled();
    boolean isBugReportStarterWorkerEnabled();
    boolean isBugreportWithTraceEnabled();
    boolean isBugreportWithWinscopeTraceEnabled();
    boolean isCheckingGyotakuServiceEnabled();
    boolean isCollectAndroidAutoThermalBugReportAutomaticallyEnabled();
    boolean isCrossProfileAppInfoQueryEnabled();
    boolean isDeeplinkIntermediateScreenEnabled();
    boolean isDeeplinkWithoutUserInteractionEnabled();
    boolean isDeveloperOptionsShortcutEnabled();
    boolean isDockLogCollectionEnabled();
    boolean isDraftReminderEnabled();
    boolean isResolvedPlatformStateEnabled();
    boolean isCreationFlagEnabled();
    boolean isSecondaryFollowUpEnabled();
    boolean isDeviceInfoEnabled();
    boolean isFcmEnabled();
    boolean isFcmProactiveBugReportRequestEnabled();
    boolean isIncidentUploaderEnabled();
    boolean isTimeZoneInBugreportFileNameEnabled();
    boolean isInternalUserGuideEnabled();
    boolean isIssueBodyInMarkdownEnabled();
    boolean isIssueCategoryToComponentMappingEnabled();
    boolean isIssueReportFormActivityEnabled();
    boolean isLandscapeThumbnailRotateEnabled();
    boolean isLatestAppShortcutInChooseFeedbackTypeFormEnabled();
    boolean isLocalFilesStorageForAttachmentsEnabled();
    boolean isPreviewIssueTitleEnabled();
    boolean isCheckAppVersionsBeforeSubmitEnabled();
    TraceFileList getAppsToCheckVersionBeforeSubmit();
    boolean isProofModeEnabled();
    boolean isQuickReportingEnabled();
    boolean isQuickReportingOnHomePageEnabled();
    boolean isReassignToRequestorEnabled();
    boolean isRefreshIssuesEnabled();
    boolean isBugreportWithFileEnabled();
    boolean isBugreportWithFileDetailsEnabled();
    boolean isPriorityInheritanceEnabled();
    boolean isRequestModemLogsDialogEnabled();
    boolean isRequestModemLogsDialogV2Enabled();
    boolean isRequestTestDialogEnabled();
    boolean isRequiringLatestAndroidBetaBuildEnabled();
    boolean isReuseBugreportOnAttachmentTileEnabled();
    boolean isSaveAttachmentToDriveEnabled();
    boolean isScottyEnabled();
    boolean isSecondaryActionButtonsEnabled();
    boolean isSelectDifferentIssueButtonEnabled();
    boolean isSelectFromAvailableBugReportFilesEnabled();
    boolean isSelectFromAvailableBugReportFilesInHomeScreenEnabled();
    boolean isSelectFromAvailableTraceFilesEnabled();
    boolean isShareModalForReuseBugReportAttachmentEnabled();
    boolean isShowProgressOnUploadNotificationEnabled();
    boolean isShowingDialogAfterCompletingScreenRecordingEnabled();
    boolean isSignInWithGoogleEnabled();
    boolean isSupportNeedInfoHotlistEnabled();
    boolean isSurveyEnabled();
    boolean isSyncIssuesEnabled();

    boolean isSmartStorageForced();

    long usageEventsLookbackMillis();

    boolean isIssueTypeInTitleEnabled();

    /** Whether the desktop profile features are on (off by default). */
    boolean desktopConditionEnabled();

    /** Whether the bugs list shows each issue's type label (off by default). */
    boolean additionalConditionEnabled();

    boolean isLocalStorageFilesDeleteEventEnabled();

    boolean isAndroidAutoDogfoodSurveyEnabled();

    boolean showEnterpriseSurveyNotice();
    boolean isSystemServerCrashDetectionEnabled();
    boolean isSystemTombstoneDetectionEnabled();
    boolean isSystemUpdateTipEnabled();
    boolean isTabbedAppSelectorEnabled();
    boolean isPersonalProfileRequestEnabled();
    boolean returnToCallingApp();
    boolean isTagUserExperienceImpactEnabled();
    boolean isTakingBugReportContinuouslyEnabled();
    boolean isUpdatedAppChooserFlowEnabled();
    boolean isUploadBugJobServiceEnabled();
    boolean isUserGuideEnabled();
    boolean isViewBuganizerCommentsEnabled();
    boolean isWifiVerboseLoggingSettingEnabled();
    boolean isForceShowSystemUpdateTipEnabled();
    boolean enableFcxtubeMenu();
    boolean enableQuickResolverMenu();
    boolean enableBugsMenu();
    boolean isIdentitySignInEnabled();
    boolean isRemedyAttachmentForUploadingFailureEnabled();
    boolean isRemindDevSettingEnabled();
    boolean isShowAutoDetectedIssuesStacktraceEnabled();
    boolean isShowDogfoodSentimentLuckyDrawEnabled();
    boolean isShowDogfoodSentimentSurveyNotificationEnabled();
    boolean isShowIssueCategorySelectorEnabled();
    void readExcludeThisReportFromDogfoodHotlists();
    /**
     * These long getters return bare numbers; the unit appears only in each name (seconds, millis,
     * minutes, bytes), so callers must convert to match.
     */
    long getBriefAdditionCommentMaxLength();
    long getDraftReminderDelaySeconds();
    long getIssueIdLengthToStartProcessingPreview();
    long getLatestAppShortcutEligibleTimeSlotSizeMillis();
    long getMaximumIncidentReportUploadPerDay();
    long getOldWinscopeTraceThresholdMinutes();
    long getSmartStorageProfileTimeThresholdMillis();
    long getSmartStorageTimeThresholdMillis();
    long getSmartStorageUsageThresholdBytes();
    TraceFileList getWinscopeTraceFilePathList();
    String getBugreportWithTraceFileNamePath();
    String getInternalUserGuideLink();
    String getUserGuideLink();
    boolean isAllowPrivilegedDebuggingEnabled();
    boolean isA11yServiceInScreenRecordingEnabled();
    boolean isEnabled();
    boolean isActionRequiredEnabled();
    boolean isCrossDeviceDiscoveryEnabled();
    boolean isAddingDogfoodIssueAnalyzerHotlistEnabled();
    boolean isAddingPhotosLogsEnabled();
    boolean isAddingPsiLogsEnabled();
    boolean isAndroidPixelTriageHotlistTaggingEnabled();
    boolean isAppToAndroidIssueCategoryMappingEnabled();
    boolean isAutoDedupFeatureEnabled();
    boolean isAutoFillTimeForNewTriggeredBugReportCasesEnabled();
    boolean isBluetoothSnoopLogByDefaultEnabled();
    boolean isBluetoothSnoopLogModeSettingEnabled();
    boolean isBugReopenEnabled();

    /** No flag of this name is declared in the ExperimentalFeatures__ set, so it reads as off. */
    default boolean isAdditionalExperimentEnabled() {
        return false;
    }

    /** No flag lists title patterns that tag a report with a hotlist, so there are none. */
    default TraceFileList titlePatterns() {
        return TraceFileList.DEFAULT_INSTANCE;
    }

    /** The hotlist of each of {@link #titlePatterns()}, at the same index; none. */
    default TraceFileList titlePatternHotlistIds() {
        // Returns the same instance as titlePatterns, so the two lists always have the same length
        // and their indexes stay paired.
        return TraceFileList.DEFAULT_INSTANCE;
    }

    /** No flag skips queued reports by their issue category, so it reads as off. */
    default boolean isIssueCategoryFilterEnabled() {
        return false;
    }

    /** No flag turns on hotlists from the report's symptom and title, so it reads as off. */
    default boolean enableSymptomHotlistTagging() {
        return false;
    }

    /** No flag lets a report ask the tracker for tracing, so it reads as off. */
    default boolean enableTracingFlag() {
        return false;
    }

    /** No flag clears old bug report files before a new report starts, so it reads as off. */
    default boolean isOldFileCleanupEnabled() {
        return false;
    }

    /** No flag swaps the bug report's start notification for a moving bar, so it reads as off. */
    default boolean useIndeterminateStartNotification() {
        return false;
    }

    /** No flag adds the last resumed activity to a shortcut's report, so it reads as off. */
    default boolean enableLastActivityResumedQuery() {
        return false;
    }

    /**
     * No flag hands the bug's latest frequency and severity to the add-info form as hints, so it
     * reads as off.
     */
    default boolean isFrequencyHintEnabled() {
        return false;
    }

    /** No flag offers the attachment tip on the home screen, so it reads as off. */
    default boolean enableAttachmentTip() {
        return false;
    }

    /** No flag turns on the home screen's internal report buttons, so it reads as off. */
    default boolean enableInternalFeatures() {
        return false;
    }

    /** No flag turns the new-bug button into the assisted report, so it reads as off. */
    default boolean enableAssistReporting() {
        return false;
    }

    /** No flag shows release suggestions beside the assisted report, so it reads as off. */
    default boolean enableReleaseSuggestions() {
        return false;
    }

    /** No flag puts the home screen's survey in test mode, so it reads as off. */
    default boolean enableSurveyTestMode() {
        return false;
    }

    /** No flag shows the app bug reporting entries on the home screen, so it reads as off. */
    default boolean isAppBugReportingEnabled() {
        return false;
    }
}
