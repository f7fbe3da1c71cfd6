package unnamed;

/**
 * Static facade over ExperimentalFeatureFlags. Every accessor reads through INSTANCE and nothing
 * is cached here, so each call returns what the source gives at that moment.
 */
public final class FeatureFlags implements ConfigProvider2 {
  public static final FeatureFlags INSTANCE = new FeatureFlags();
  /** Fails with a NullPointerException for an enum number that is unset (0). */
  public static void checkValid(int value) { if (value == 0) throw new NullPointerException(); }
  private final ConfigProvider2 flags;

  /**
   * The constructor is public, but the static accessors use only INSTANCE, so other instances do
   * not change what they return.
   */
  public FeatureFlags() {
    this.flags = new ConfigHolder(new ExperimentalFeatureFlags());
  }

  public static boolean isLatestAppShortcutInChooseFeedbackTypeFormEnabled() { return INSTANCE.get().isLatestAppShortcutInChooseFeedbackTypeFormEnabled(); }
  public static boolean isLocalFilesStorageForAttachmentsEnabled() { return INSTANCE.get().isLocalFilesStorageForAttachmentsEnabled(); }
  public static boolean isPreviewIssueTitleEnabled() { return INSTANCE.get().isPreviewIssueTitleEnabled(); }
  public static boolean isQuickReportingEnabled() { return INSTANCE.get().isQuickReportingEnabled(); }
  public static boolean isReassignToRequestorEnabled() { return INSTANCE.get().isReassignToRequestorEnabled(); }
  public static boolean isRefreshIssuesEnabled() { return INSTANCE.get().isRefreshIssuesEnabled(); }
  public static boolean isBugreportWithFileEnabled() { return INSTANCE.get().isBugreportWithFileEnabled(); }
  public static boolean isBugreportWithFileDetailsEnabled() { return INSTANCE.get().isBugreportWithFileDetailsEnabled(); }
  public static boolean isPriorityInheritanceEnabled() { return INSTANCE.get().isPriorityInheritanceEnabled(); }
  public static boolean isRequestModemLogsDialogV2Enabled() { return INSTANCE.get().isRequestModemLogsDialogV2Enabled(); }
  public static boolean isRequestTestDialogEnabled() { return INSTANCE.get().isRequestTestDialogEnabled(); }
  public static boolean isReuseBugreportOnAttachmentTileEnabled() { return INSTANCE.get().isReuseBugreportOnAttachmentTileEnabled(); }
  public static boolean isSecondaryActionButtonsEnabled() { return INSTANCE.get().isSecondaryActionButtonsEnabled(); }
  public static boolean isSelectFromAvailableBugReportFilesEnabled() { return INSTANCE.get().isSelectFromAvailableBugReportFilesEnabled(); }
  public static boolean isSelectFromAvailableBugReportFilesInHomeScreenEnabled() { return INSTANCE.get().isSelectFromAvailableBugReportFilesInHomeScreenEnabled(); }
  public static boolean isSelectFromAvailableTraceFilesEnabled() { return INSTANCE.get().isSelectFromAvailableTraceFilesEnabled(); }
  public static boolean isShowProgressOnUploadNotificationEnabled() { return INSTANCE.get().isShowProgressOnUploadNotificationEnabled(); }
  public static boolean isSignInWithGoogleEnabled() { return INSTANCE.get().isSignInWithGoogleEnabled(); }
  public static boolean isSupportNeedInfoHotlistEnabled() { return INSTANCE.get().isSupportNeedInfoHotlistEnabled(); }
  public static boolean isSyncIssuesEnabled() { return INSTANCE.get().isSyncIssuesEnabled(); }
  public static boolean isSmartStorageForced() { return INSTANCE.get().isSmartStorageForced(); }
  public static boolean isIssueTypeInTitleEnabled() { return INSTANCE.get().isIssueTypeInTitleEnabled(); }
  public static boolean isLocalStorageFilesDeleteEventEnabled() { return INSTANCE.get().isLocalStorageFilesDeleteEventEnabled(); }
  /** The Android Auto variant of the dogfood sentiment survey. */
  public static boolean isFeatureAA() { return INSTANCE.get().isAndroidAutoDogfoodSurveyEnabled(); }
  public static boolean isSystemServerCrashDetectionEnabled() { return INSTANCE.get().isSystemServerCrashDetectionEnabled(); }
  public static boolean isSystemTombstoneDetectionEnabled() { return INSTANCE.get().isSystemTombstoneDetectionEnabled(); }
  public static boolean isSystemUpdateTipEnabled() { return INSTANCE.get().isSystemUpdateTipEnabled(); }
  public static boolean isTagUserExperienceImpactEnabled() { return INSTANCE.get().isTagUserExperienceImpactEnabled(); }
  public static boolean isTakingBugReportContinuouslyEnabled() { return INSTANCE.get().isTakingBugReportContinuouslyEnabled(); }
  public static boolean isUpdatedAppChooserFlowEnabled() { return INSTANCE.get().isUpdatedAppChooserFlowEnabled(); }
  public static boolean isUploadBugJobServiceEnabled() { return INSTANCE.get().isUploadBugJobServiceEnabled(); }
  public static boolean isForceShowSystemUpdateTipEnabled() { return INSTANCE.get().isForceShowSystemUpdateTipEnabled(); }
  public static boolean enableBugsMenu() { return INSTANCE.get().enableBugsMenu(); }
  public static boolean enableAttachmentTip() { return INSTANCE.get().enableAttachmentTip(); }
  public static boolean enableInternalFeatures() { return INSTANCE.get().enableInternalFeatures(); }

  /** The message {@code prefix + second + middle + first}, as the fragment violations word them. */
  public static String buildMessage(Object first, Object second, String prefix, String middle) {
    return prefix + second + middle + first;
  }
  /** Whether sign-in goes through the identity credential flow rather than the account one. */
  public static boolean isFeatureAh() { return INSTANCE.get().isIdentitySignInEnabled(); }
  public static boolean isRemedyAttachmentForUploadingFailureEnabled() { return INSTANCE.get().isRemedyAttachmentForUploadingFailureEnabled(); }
  public static boolean isShowAutoDetectedIssuesStacktraceEnabled() { return INSTANCE.get().isShowAutoDetectedIssuesStacktraceEnabled(); }

  /**
   * The only long-valued settings: the cap on a brief added comment's length and the cap on
   * incident report uploads per day.
   */
  public static long getBriefAdditionCommentMaxLength() { return INSTANCE.get().getBriefAdditionCommentMaxLength(); }
  public static long getMaximumIncidentReportUploadPerDay() { return INSTANCE.get().getMaximumIncidentReportUploadPerDay(); }

  /**
   * The only String-valued setting in this facade.
   */
  public static String getBugreportWithTraceFileNamePath() { return INSTANCE.get().getBugreportWithTraceFileNamePath(); }

  public static boolean isA11yServiceInScreenRecordingEnabled() { return INSTANCE.get().isA11yServiceInScreenRecordingEnabled(); }
  public static boolean isActionRequiredEnabled() { return INSTANCE.get().isActionRequiredEnabled(); }
  public static boolean isCrossDeviceDiscoveryEnabled() { return INSTANCE.get().isCrossDeviceDiscoveryEnabled(); }
  public static boolean isAutoDedupFeatureEnabled() { return INSTANCE.get().isAutoDedupFeatureEnabled(); }
  public static boolean isAutoFillTimeForNewTriggeredBugReportCasesEnabled() { return INSTANCE.get().isAutoFillTimeForNewTriggeredBugReportCasesEnabled(); }
  public static boolean isBugReopenEnabled() { return INSTANCE.get().isBugReopenEnabled(); }
  public static boolean isBugReportShortcutWidgetEnabled() { return INSTANCE.get().isBugReportShortcutWidgetEnabled(); }
  public static boolean isBugReportStarterWorkerEnabled() { return INSTANCE.get().isBugReportStarterWorkerEnabled(); }
  public static boolean isBugreportWithTraceEnabled() { return INSTANCE.get().isBugreportWithTraceEnabled(); }
  public static boolean isBugreportWithWinscopeTraceEnabled() { return INSTANCE.get().isBugreportWithWinscopeTraceEnabled(); }
  public static boolean isCollectAndroidAutoThermalBugReportAutomaticallyEnabled() {
    return INSTANCE.get().isCollectAndroidAutoThermalBugReportAutomaticallyEnabled();
  }
  public static boolean isCrossProfileAppInfoQueryEnabled() {
    return INSTANCE.get().isCrossProfileAppInfoQueryEnabled();
  }

  /** Whether the app chooser in a work profile asks the personal profile for its apps too. */
  public static boolean isPersonalProfileRequestEnabled() {
    return INSTANCE.get().isPersonalProfileRequestEnabled();
  }

  /** Whether the app chooser finishes once a target is chosen, so Back returns to the caller. */
  public static boolean returnToCallingApp() {
    return INSTANCE.get().returnToCallingApp();
  }

  /** Whether the form picks an app issue's target through the app chooser started for a result. */
  public static boolean isChooseTargetForResultEnabled() { return returnToCallingApp(); }

  /** Whether picking the time at which the bug happened marks it, as picking the date does. */
  public static boolean isHappenedTimeHintEnabled() { return FeatureFlags4.shouldMarkReproducible(); }

  public static boolean isDeeplinkWithoutUserInteractionEnabled() {
    return INSTANCE.get().isDeeplinkWithoutUserInteractionEnabled();
  }
  public static boolean isDockLogCollectionEnabled() {
    return INSTANCE.get().isDockLogCollectionEnabled();
  }
  public static boolean isDraftReminderEnabled() {
    return INSTANCE.get().isDraftReminderEnabled();
  }

  public static boolean isResolvedPlatformStateEnabled() {
    return INSTANCE.get().isResolvedPlatformStateEnabled();
  }

  public static boolean isCreationFlagEnabled() {
    return INSTANCE.get().isCreationFlagEnabled();
  }

  public static boolean isSecondaryFollowUpEnabled() {
    return INSTANCE.get().isSecondaryFollowUpEnabled();
  }

  public static boolean isDeviceInfoEnabled() {
    return INSTANCE.get().isDeviceInfoEnabled();
  }
  public static boolean isFcmEnabled() {
    return INSTANCE.get().isFcmEnabled();
  }
  public static boolean isFcmProactiveBugReportRequestEnabled() {
    return INSTANCE.get().isFcmProactiveBugReportRequestEnabled();
  }
  public static boolean isIncidentUploaderEnabled() {
    return INSTANCE.get().isIncidentUploaderEnabled();
  }
  public static boolean isTimeZoneInBugreportFileNameEnabled() {
    return INSTANCE.get().isTimeZoneInBugreportFileNameEnabled();
  }
  public static boolean isInternalUserGuideEnabled() {
    return INSTANCE.get().isInternalUserGuideEnabled();
  }
  public static boolean isIssueCategoryFilterEnabled() {
    return INSTANCE.get().isIssueCategoryFilterEnabled();
  }

  public static boolean isAdditionalExperimentEnabled() {
    return INSTANCE.get().isAdditionalExperimentEnabled();
  }
  public static boolean isLandscapeThumbnailRotateEnabled() {
    return INSTANCE.get().isLandscapeThumbnailRotateEnabled();
  }
  public static boolean isOldFileCleanupEnabled() { return INSTANCE.get().isOldFileCleanupEnabled(); }
  public static boolean useIndeterminateStartNotification() { return INSTANCE.get().useIndeterminateStartNotification(); }
  public static boolean enableLastActivityResumedQuery() { return INSTANCE.get().enableLastActivityResumedQuery(); }

  /** The supplier of the flags behind this facade. */
  public ConfigProvider2 create() {
    return flags;
  }

  @Override
  public final ExperimentalFeatureSource get() {
    // The cast relies on flags being the ConfigHolder built in the constructor around
    // ExperimentalFeatureFlags.
    return (ExperimentalFeatureSource) ((ConfigHolder) this.flags).value;
  }
}
