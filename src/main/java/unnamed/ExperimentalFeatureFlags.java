package unnamed;

/**
 * Exposes one namespace's feature flags as static Flag fields and answers
 * ExperimentalFeatureSource by reading them. Because the fields are static, every instance reads
 * the same Flag objects and holds no state of its own.
 */
public final class ExperimentalFeatureFlags implements ExperimentalFeatureSource {
	/**
	 * Every field here is static final, so the static block below must assign each one exactly
	 * once. A new field left unassigned there stops compilation.
	 */
	public static final Flag allowPrivilegedDebugging;
	public static final Flag briefAdditionCommentMaxLength;
	public static final Flag bugreportWithTraceFileNamePath;
	public static final Flag draftReminderDelaySeconds;
	public static final Flag enableA11yServiceInScreenRecording;
	public static final Flag enabled;
	public static final Flag enableActionRequired;
	public static final Flag enableCrossDeviceDiscovery;
	public static final Flag enableAddingDogfoodIssueAnalyzerHotlist;
	public static final Flag enableAddingPhotosLogs;
	public static final Flag enableAddingPsiLogs;
	public static final Flag enableAndroidPixelTriageHotlistTagging;
	public static final Flag enableAppToAndroidIssueCategoryMapping;
	public static final Flag enableAutoDedupFeature;
	public static final Flag enableAutoFillTimeForNewTriggeredBugReportCases;
	public static final Flag enableBluetoothSnoopLogByDefault;
	public static final Flag enableBluetoothSnoopLogModeSetting;
	public static final Flag enableBugReopen;
	public static final Flag enableDesktopCondition;
	public static final Flag enableTypeLabel;
	public static final Flag enableBugReportShortcutWidget;
	public static final Flag enableBugReportStarterWorker;
	public static final Flag enableBugreportWithTrace;
	public static final Flag enableBugreportWithWinscopeTrace;
	public static final Flag enableCheckingGyotakuService;
	public static final Flag enableCollectAndroidAutoThermalBugReportAutomatically;
	public static final Flag enableCrossProfileAppInfoQuery;
	public static final Flag enableDeeplinkIntermediateScreen;
	public static final Flag enableDeeplinkWithoutRequiringUserInteraction;
	public static final Flag enableDeveloperOptionsShortcut;
	public static final Flag enableDockLogCollection;
	public static final Flag enableDraftReminder;
	// The next four have no registered name elsewhere; they are off until a server value turns
	// them on.
	public static final Flag enableResolvedPlatformState;
	public static final Flag enableCreationFlag;
	public static final Flag enableSecondaryFollowUp;
	public static final Flag enableDeviceInfo;
	public static final Flag enableExcludeThisReportFromDogfoodHotlists;
	public static final Flag enableFcm;
	public static final Flag enableFcmProactiveBugReportRequest;
	public static final Flag enableIncidentUploader;
	public static final Flag enableIncludeTimeZoneInBugreportFileName;
	public static final Flag enableInternalUserGuide;
	public static final Flag enableIssueBodyInMarkdown;
	public static final Flag enableIssueCategoryToComponentMapping;
	public static final Flag enableIssueReportFormActivity;
	public static final Flag enableLandscapeThumbnailRotateInSmallThumbnailAttachmentTileUi;
	public static final Flag enableLatestAppShortcutInChooseFeedbackTypeForm;
	public static final Flag enableLocalFilesStorageForAttachments;
	public static final Flag enablePreviewIssueTitle;
	public static final Flag enableCheckAppVersionsBeforeSubmit;
	public static final Flag appsToCheckVersionBeforeSubmit;
	public static final Flag enableProofMode;
	public static final Flag enableQuickReporting;
	public static final Flag enableQuickReportingOnHomePage;
	public static final Flag enableReassignToRequestor;
	public static final Flag enableRefreshIssues;
	public static final Flag enableBugreportWithFile;
	public static final Flag enableBugreportWithFileDetails;
	public static final Flag enablePriorityInheritance;
	public static final Flag enableRequestModemLogsDialog;
	public static final Flag enableRequestModemLogsDialogV2;
	public static final Flag enableRequestTestDialog;
	public static final Flag enableRequiringLatestAndroidBetaBuild;
	public static final Flag enableReuseBugreportOnAttachmentTile;
	public static final Flag enableSaveAttachmentToDrive;
	public static final Flag enableScotty;
	public static final Flag enableSecondaryActionButtons;
	public static final Flag enableSelectDifferentIssueButton;
	public static final Flag enableSelectFromAvailableBugReportFiles;
	public static final Flag enableSelectFromAvailableBugReportFilesInHomeScreen;
	public static final Flag enableSelectFromAvailableTraceFiles;
	public static final Flag enableShareModalForReuseBugReportAttachment;
	public static final Flag enableShowProgressOnUploadNotification;
	public static final Flag enableShowingDialogAfterCompletingScreenRecordingOrCapturing;
	public static final Flag enableSignInWithGoogle;
	public static final Flag enableSupportNeedInfoHotlist;
	public static final Flag enableSurvey;
	public static final Flag enableSyncIssues;
	public static final Flag forceSmartStorage;
	public static final Flag usageEventsLookbackMillis;
	public static final Flag enableIssueTypeInTitle;
	public static final Flag enableLocalStorageFilesDeleteEvent;
	public static final Flag enableAndroidAutoDogfoodSurvey;
	public static final Flag showEnterpriseSurveyNotice;
	public static final Flag enableSystemServerCrashDetection;
	public static final Flag enableSystemTombstoneDetection;
	public static final Flag enableSystemUpdateTip;
	public static final Flag enableTabbedAppSelector;
	public static final Flag enablePersonalProfileRequest;
	public static final Flag returnToCallingApp;
	public static final Flag enableTagUserExperienceImpact;
	public static final Flag enableTakingBugReportContinuously;
	public static final Flag enableUpdatedAppChooserFlow;
	public static final Flag enableUploadBugJobService;
	public static final Flag enableUserGuide;
	public static final Flag enableViewBuganizerComments;
	public static final Flag enableWifiVerboseLoggingSetting;
	public static final Flag forceShowSystemUpdateTip;
	public static final Flag enableFcxtubeMenu;
	public static final Flag enableQuickResolverMenu;
	public static final Flag enableBugsMenu;
	public static final Flag enableIdentitySignIn;
	public static final Flag internalUserGuideLink;
	public static final Flag issueIdLengthToStartProcessingPreview;
	public static final Flag latestAppShortcutEligibleTimeSlotSizeMillis;
	public static final Flag maximumIncidentReportUploadPerDay;
	public static final Flag oldWinscopeTraceThresholdMinutes;
	public static final Flag remedyAttachmentForUploadingFailure;
	public static final Flag remindDevSetting;
	public static final Flag showAutoDetectedIssuesStacktrace;
	public static final Flag showDogfoodSentimentLuckyDraw;
	public static final Flag showDogfoodSentimentSurveyNotification;
	public static final Flag showIssueCategorySelector;
	public static final Flag smartStorageProfileTimeThresholdMillis;
	public static final Flag smartStorageTimeThresholdMillis;
	public static final Flag smartStorageUsageThresholdBytes;
	public static final Flag userGuideLink;
	public static final Flag winscopeTraceFilePathList;

	static {
		// All flags come from this single builder. An exception from any create call below
		// surfaces as ExceptionInInitializerError on first use of the class, and later uses then
		// fail with NoClassDefFoundError.
		FlagsBuilder builder = new FlagsBuilder(FlagsNamespace.of("com.google.android.apps.betterbug")).scoped().locked();
		// This and remindDevSetting are the only kept boolean flags whose default is true. Every
		// other feature here stays off until its flag value says otherwise.
		allowPrivilegedDebugging = builder.createBoolean("ExperimentalFeatures__allow_privileged_debugging", true);
		briefAdditionCommentMaxLength = builder.createLong("ExperimentalFeatures__brief_addition_comment_max_length", 70L);
		// Registered but not kept in a field.
		builder.createString("ExperimentalFeatures__bugreport_shortcut_trace_path", "/data/misc/perfetto-traces/bugreport.pftrace");
		// Of the two trace paths registered here, only this one has an accessor. It sits one
		// directory deeper than the shortcut path above.
		bugreportWithTraceFileNamePath = builder.createString("ExperimentalFeatures__bugreport_with_trace_file_name_path",
				"/data/misc/perfetto-traces/bugreport/systrace.pftrace");
		// This is separate from allowPrivilegedDebugging. Its return value is dropped, so nothing
		// in this class reads this default-state flag.
		builder.createBoolean("ExperimentalFeatures__default_privileged_debugging_state", true);
		// The field says Delay while the key says delayed, so go by the key string, not the field
		// name. The default 7200 seconds is 2 hours.
		draftReminderDelaySeconds = builder.createLong("ExperimentalFeatures__draft_reminder_delayed_seconds", 7200L);
		enableA11yServiceInScreenRecording = builder.createBoolean("ExperimentalFeatures__enable_a11y_service_in_screen_recording", false);
		enabled = builder.createBoolean("ExperimentalFeatures__enabled", false);
		enableActionRequired = builder.createBoolean("ExperimentalFeatures__enable_action_required", false);
		enableCrossDeviceDiscovery = builder.createBoolean("ExperimentalFeatures__enable_cross_device_discovery", true);
		enableAddingDogfoodIssueAnalyzerHotlist = builder.createBoolean("ExperimentalFeatures__enable_adding_dogfood_issue_analyzer_hotlist", false);
		enableAddingPhotosLogs = builder.createBoolean("ExperimentalFeatures__enable_adding_photos_logs", false);
		enableAddingPsiLogs = builder.createBoolean("ExperimentalFeatures__enable_adding_psi_logs", false);
		// Like the other discarded create calls in this block, this Flag is created but no field
		// holds it, so no accessor here can read it. Adding an accessor means storing the result
		// in a new field first.
		builder.createBoolean("ExperimentalFeatures__enable_airplane_mode_triggered_issue", false);
		enableAndroidPixelTriageHotlistTagging = builder.createBoolean("ExperimentalFeatures__enable_android_pixel_triage_hotlist_tagging", false);
		enableAppToAndroidIssueCategoryMapping = builder.createBoolean("ExperimentalFeatures__enable_app_to_android_issue_category_mapping", false);
		enableAutoDedupFeature = builder.createBoolean("ExperimentalFeatures__enable_auto_dedup_feature", false);
		enableAutoFillTimeForNewTriggeredBugReportCases = builder.createBoolean("ExperimentalFeatures__enable_auto_fill_time_for_new_triggered_bug_report_cases", false);
		enableBluetoothSnoopLogByDefault = builder.createBoolean("ExperimentalFeatures__enable_bluetooth_snoop_log_by_default", false);
		enableBluetoothSnoopLogModeSetting = builder.createBoolean("ExperimentalFeatures__enable_bluetooth_snoop_log_mode_setting", false);
		enableBugReopen = builder.createBoolean("ExperimentalFeatures__enable_bug_reopen", false);
		enableDesktopCondition = builder.createBoolean("ExperimentalFeatures__enable_desktop_condition", false);
		enableTypeLabel = builder.createBoolean("ExperimentalFeatures__enable_type_label", false);
		enableBugReportShortcutWidget = builder.createBoolean("ExperimentalFeatures__enable_bug_report_shortcut_widget", false);
		enableBugReportStarterWorker = builder.createBoolean("ExperimentalFeatures__enable_bug_report_starter_worker", false);
		enableBugreportWithTrace = builder.createBoolean("ExperimentalFeatures__enable_bugreport_with_trace", false);
		enableBugreportWithWinscopeTrace = builder.createBoolean("ExperimentalFeatures__enable_bugreport_with_winscope_trace", false);
		builder.createBoolean("ExperimentalFeatures__enable_cc", false);
		builder.createBoolean("ExperimentalFeatures__enable_cc_on_attach_existing_issue_form", false);
		builder.createBoolean("ExperimentalFeatures__enable_change_issue_type", false);
		builder.createBoolean("ExperimentalFeatures__enable_check_ota_build", false);
		enableCheckingGyotakuService = builder.createBoolean("ExperimentalFeatures__enable_checking_gyotaku_service", false);
		enableCollectAndroidAutoThermalBugReportAutomatically = builder.createBoolean("ExperimentalFeatures__enable_collect_android_auto_thermal_bug_report_automatically", false);
		builder.createBoolean("ExperimentalFeatures__enable_collect_subsystem_coredump_bug_report_automatically", false);
		enableCrossProfileAppInfoQuery = builder.createBoolean("ExperimentalFeatures__enable_cross_profile_app_info_query", false);
		enableDeeplinkIntermediateScreen = builder.createBoolean("ExperimentalFeatures__enable_deeplink_intermediate_screen", false);
		enableDeeplinkWithoutRequiringUserInteraction = builder.createBoolean("ExperimentalFeatures__enable_deeplink_without_requiring_user_interaction", false);
		enableDeveloperOptionsShortcut = builder.createBoolean("ExperimentalFeatures__enable_developer_options_shortcut", false);
		enableDockLogCollection = builder.createBoolean("ExperimentalFeatures__enable_dock_log_collection", false);
		enableDraftReminder = builder.createBoolean("ExperimentalFeatures__enable_draft_reminder", false);
		enableResolvedPlatformState = builder.createBoolean("ExperimentalFeatures__enable_resolved_platform_state", false);
		enableCreationFlag = builder.createBoolean("ExperimentalFeatures__enable_creation_flag", false);
		enableSecondaryFollowUp = builder.createBoolean("ExperimentalFeatures__enable_secondary_follow_up", false);
		enableDeviceInfo = builder.createBoolean("ExperimentalFeatures__enable_device_info", false);
		enableExcludeThisReportFromDogfoodHotlists = builder.createBoolean("ExperimentalFeatures__enable_exclude_this_report_from_dogfood_hotlists", false);
		enableFcm = builder.createBoolean("ExperimentalFeatures__enable_fcm", false);
		// This is independent of enableFcm. This class never checks one before the other, so any
		// dependency between them must be enforced by callers.
		enableFcmProactiveBugReportRequest = builder.createBoolean("ExperimentalFeatures__enable_fcm_proactive_bug_report_request", false);
		builder.createBoolean("ExperimentalFeatures__enable_fit_and_finish_issue", false);
		enableIncidentUploader = builder.createBoolean("ExperimentalFeatures__enable_incident_uploader", false);
		enableIncludeTimeZoneInBugreportFileName = builder.createBoolean("ExperimentalFeatures__enable_include_time_zone_in_bugreport_file_name", false);
		enableInternalUserGuide = builder.createBoolean("ExperimentalFeatures__enable_internal_user_guide", false);
		enableIssueBodyInMarkdown = builder.createBoolean("ExperimentalFeatures__enable_issue_body_in_markdown", false);
		enableIssueCategoryToComponentMapping = builder.createBoolean("ExperimentalFeatures__enable_issue_category_to_component_mapping", false);
		enableIssueReportFormActivity = builder.createBoolean("ExperimentalFeatures__enable_issue_report_form_activity", false);
		enableLandscapeThumbnailRotateInSmallThumbnailAttachmentTileUi = builder.createBoolean("ExperimentalFeatures__enable_landscape_thumbnail_rotate_in_small_thumbnail_attachment_tile_ui",
				false);
		enableLatestAppShortcutInChooseFeedbackTypeForm = builder.createBoolean("ExperimentalFeatures__enable_latest_app_shortcut_in_choose_feedback_type_form", false);
		enableLocalFilesStorageForAttachments = builder.createBoolean("ExperimentalFeatures__enable_local_files_storage_for_attachments", false);
		enablePreviewIssueTitle = builder.createBoolean("ExperimentalFeatures__enable_preview_issue_title", false);
		enableCheckAppVersionsBeforeSubmit = builder.createBoolean("ExperimentalFeatures__enable_check_app_versions_before_submit", false);
		// An empty list: the default encodes no package names.
		appsToCheckVersionBeforeSubmit = builder.createProto("ExperimentalFeatures__apps_to_check_version_before_submit", new ProtoParser(11), "");
		enableProofMode = builder.createBoolean("ExperimentalFeatures__enable_proof_mode", false);
		enableQuickReporting = builder.createBoolean("ExperimentalFeatures__enable_quick_reporting", false);
		// This is independent of enableQuickReporting above. Turning it on alone does not turn on
		// quick reporting in this class.
		enableQuickReportingOnHomePage = builder.createBoolean("ExperimentalFeatures__enable_quick_reporting_on_home_page", false);
		enableReassignToRequestor = builder.createBoolean("ExperimentalFeatures__enable_reassign_to_requestor", false);
		enableRefreshIssues = builder.createBoolean("ExperimentalFeatures__enable_refresh_issues", false);
		enableBugreportWithFile = builder.createBoolean("ExperimentalFeatures__enable_bugreport_with_file", false);
		enableBugreportWithFileDetails = builder.createBoolean("ExperimentalFeatures__enable_bugreport_with_file_details", false);
		enablePriorityInheritance = builder.createBoolean("ExperimentalFeatures__enable_priority_inheritance", false);
		enableRequestModemLogsDialog = builder.createBoolean("ExperimentalFeatures__enable_request_modem_logs_dialog", false);
		// V1 and V2 are separate keys with separate accessors. Enabling V2 does not switch V1 off,
		// and callers decide which wins when both are on.
		enableRequestModemLogsDialogV2 = builder.createBoolean("ExperimentalFeatures__enable_request_modem_logs_dialog_v2", false);
		enableRequestTestDialog = builder.createBoolean("ExperimentalFeatures__enable_request_test_dialog", false);
		enableRequiringLatestAndroidBetaBuild = builder.createBoolean("ExperimentalFeatures__enable_requiring_latest_android_beta_build", false);
		enableReuseBugreportOnAttachmentTile = builder.createBoolean("ExperimentalFeatures__enable_reuse_bugreport_on_attachment_tile", false);
		enableSaveAttachmentToDrive = builder.createBoolean("ExperimentalFeatures__enable_save_attachment_to_drive", false);
		enableScotty = builder.createBoolean("ExperimentalFeatures__enable_scotty", false);
		enableSecondaryActionButtons = builder.createBoolean("ExperimentalFeatures__enable_secondary_action_buttons", false);
		enableSelectDifferentIssueButton = builder.createBoolean("ExperimentalFeatures__enable_select_different_issue_button", false);
		enableSelectFromAvailableBugReportFiles = builder.createBoolean("ExperimentalFeatures__enable_select_from_available_bug_report_files", false);
		enableSelectFromAvailableBugReportFilesInHomeScreen = builder.createBoolean("ExperimentalFeatures__enable_select_from_available_bug_report_files_in_home_screen", false);
		enableSelectFromAvailableTraceFiles = builder.createBoolean("ExperimentalFeatures__enable_select_from_available_trace_files", false);
		enableShareModalForReuseBugReportAttachment = builder.createBoolean("ExperimentalFeatures__enable_share_modal_for_reuse_bug_report_attachment", false);
		enableShowProgressOnUploadNotification = builder.createBoolean("ExperimentalFeatures__enable_show_progress_on_upload_notification", false);
		enableShowingDialogAfterCompletingScreenRecordingOrCapturing = builder.createBoolean("ExperimentalFeatures__enable_showing_dialog_after_completing_screen_recording_or_capturing", false);
		enableSignInWithGoogle = builder.createBoolean("ExperimentalFeatures__enable_sign_in_with_google", false);
		enableSupportNeedInfoHotlist = builder.createBoolean("ExperimentalFeatures__enable_support_need_info_hotlist", false);
		builder.createBoolean("ExperimentalFeatures__enable_support_set_no_restrictions_on_redacted_bug_reports", false);
		enableSurvey = builder.createBoolean("ExperimentalFeatures__enable_survey", false);
		enableSyncIssues = builder.createBoolean("ExperimentalFeatures__enable_sync_issues", false);
		forceSmartStorage = builder.createBoolean("ExperimentalFeatures__force_smart_storage", false);
		usageEventsLookbackMillis = builder.createLong("ExperimentalFeatures__usage_events_lookback_millis", 60000L);
		enableIssueTypeInTitle = builder.createBoolean("ExperimentalFeatures__enable_issue_type_in_title", false);
		enableLocalStorageFilesDeleteEvent = builder.createBoolean("ExperimentalFeatures__enable_local_storage_files_delete_event", false);
		enableAndroidAutoDogfoodSurvey = builder.createBoolean("ExperimentalFeatures__enable_android_auto_dogfood_survey", false);
		showEnterpriseSurveyNotice = builder.createBoolean("ExperimentalFeatures__show_enterprise_survey_notice", false);
		enableSystemServerCrashDetection = builder.createBoolean("ExperimentalFeatures__enable_system_server_crash_detection", false);
		enableSystemTombstoneDetection = builder.createBoolean("ExperimentalFeatures__enable_system_tombstone_detection", false);
		enableSystemUpdateTip = builder.createBoolean("ExperimentalFeatures__enable_system_update_tip", false);
		enableTabbedAppSelector = builder.createBoolean("ExperimentalFeatures__enable_tabbed_app_selector", false);
		enablePersonalProfileRequest = builder.createBoolean("ExperimentalFeatures__enable_personal_profile_request", false);
		returnToCallingApp = builder.createBoolean("ExperimentalFeatures__return_to_calling_app", false);
		enableTagUserExperienceImpact = builder.createBoolean("ExperimentalFeatures__enable_tag_user_experience_impact", false);
		enableTakingBugReportContinuously = builder.createBoolean("ExperimentalFeatures__enable_taking_bug_report_continuously", false);
		builder.createBoolean("ExperimentalFeatures__enable_touch_dumpstate", false);
		enableUpdatedAppChooserFlow = builder.createBoolean("ExperimentalFeatures__enable_updated_app_chooser_flow", false);
		enableUploadBugJobService = builder.createBoolean("ExperimentalFeatures__enable_upload_bug_job_service", false);
		enableUserGuide = builder.createBoolean("ExperimentalFeatures__enable_user_guide", false);
		enableViewBuganizerComments = builder.createBoolean("ExperimentalFeatures__enable_view_buganizer_comments", false);
		enableWifiVerboseLoggingSetting = builder.createBoolean("ExperimentalFeatures__enable_wifi_verbose_logging_setting", false);
		// This is separate from enableSystemUpdateTip. Each accessor returns only its own flag, so
		// callers decide how force and enable combine.
		forceShowSystemUpdateTip = builder.createBoolean("ExperimentalFeatures__force_show_system_update_tip", false);
		enableFcxtubeMenu = builder.createBoolean("ExperimentalFeatures__enable_fcxtube_menu", false);
		enableQuickResolverMenu = builder.createBoolean("ExperimentalFeatures__enable_quick_resolver_menu", false);
		enableBugsMenu = builder.createBoolean("ExperimentalFeatures__enable_bugs_menu", true);
		// Off: sign-in goes through the account sign-in flow (request code 42), not the identity
		// credential flow (43).
		enableIdentitySignIn = builder.createBoolean("ExperimentalFeatures__enable_identity_sign_in", false);
		internalUserGuideLink = builder.createString("ExperimentalFeatures__internal_user_guide_link",
				"https://guide.example/filing-a-better-bug/home");
		// The default is 9, a length held as a long.
		issueIdLengthToStartProcessingPreview = builder.createLong("ExperimentalFeatures__issue_id_length_to_start_processing_preview", 9L);
		// 300000 ms is 5 minutes.
		latestAppShortcutEligibleTimeSlotSizeMillis = builder.createLong("ExperimentalFeatures__latest_app_shortcut_eligible_time_slot_size_millis", 300000L);
		// The default is 1, so without an override the cap allows a single incident upload per
		// day.
		maximumIncidentReportUploadPerDay = builder.createLong("ExperimentalFeatures__maximum_incident_report_upload_per_day", 1L);
		// Unlike the millisecond flags, this one is in minutes: the default 5 equals the 300000 ms
		// of the time slot above.
		oldWinscopeTraceThresholdMinutes = builder.createLong("ExperimentalFeatures__old_winscope_trace_threshold_minutes", 5L);
		builder.createString("ExperimentalFeatures__profcollect_engine_package_name", "com.android.shell");
		builder.createBoolean("ExperimentalFeatures__ramdump_force_prod_server", false);
		remedyAttachmentForUploadingFailure = builder.createBoolean("ExperimentalFeatures__remedy_attachment_for_uploading_failure", false);
		remindDevSetting = builder.createBoolean("ExperimentalFeatures__remind_dev_setting", true);
		showAutoDetectedIssuesStacktrace = builder.createBoolean("ExperimentalFeatures__show_auto_detected_issues_stacktrace", false);
		showDogfoodSentimentLuckyDraw = builder.createBoolean("ExperimentalFeatures__show_dogfood_sentiment_lucky_draw", false);
		showDogfoodSentimentSurveyNotification = builder.createBoolean("ExperimentalFeatures__show_dogfood_sentiment_survey_notification", false);
		showIssueCategorySelector = builder.createBoolean("ExperimentalFeatures__show_issue_category_selector", false);
		// 1209600000 ms is 14 days (14 × 86400000).
		smartStorageProfileTimeThresholdMillis = builder.createLong("ExperimentalFeatures__smart_storage_profile_time_threshold_millis", 1209600000L);
		// 172800000 ms is 2 days (2 × 86400000), a seventh of the profile threshold above.
		smartStorageTimeThresholdMillis = builder.createLong("ExperimentalFeatures__smart_storage_time_threshold_millis", 172800000L);
		// 1610612736 bytes is 1.5 GiB (1.5 × 1073741824). It still fits in an int, but it stays a
		// long because the accessor returns long.
		smartStorageUsageThresholdBytes = builder.createLong("ExperimentalFeatures__smart_storage_usage_threshold_bytes", 1610612736L);
		userGuideLink = builder.createString("ExperimentalFeatures__user_guide_link",
				"https://docs.example/document/user-guide");
		// The default is encoded text handed to this parser, not a readable path list. Change it
		// only by re-encoding, because getWinscopeTraceFilePathList casts whatever the flag yields
		// to TraceFileList.
		winscopeTraceFilePathList = builder.createProto("ExperimentalFeatures__winscope_trace_file_path_list", new ProtoParser(11),
				"Ci0vZGF0YS9taXNjL3dtdHJhY2UvaW1lX3RyYWNlX2NsaWVudHMud2luc2NvcGUKNC9kYXRhL21pc2Mvd210cmFjZS9pbWVfdHJhY2VfbWFuYWdlcnNlcnZpY2Uud2luc2NvcGUKLS9kYXRhL21pc2Mvd210cmFjZS9pbWVfdHJhY2Vfc2VydmljZS53aW5zY29wZQooL2RhdGEvbWlzYy93bXRyYWNlL2xheWVyc190cmFjZS53aW5zY29wZQouL2RhdGEvbWlzYy93bXRyYWNlL3RyYW5zYWN0aW9uc190cmFjZS53aW5zY29wZQoiL2RhdGEvbWlzYy93bXRyYWNlL3dtX2xvZy53aW5zY29wZQokL2RhdGEvbWlzYy93bXRyYWNlL3dtX3RyYWNlLndpbnNjb3Bl");
	}

	/**
	 * Each accessor's cast must match the create call for its flag: createBoolean with boolean,
	 * createLong with long, createString with String, createProto with TraceFileList. Nothing is
	 * cached here, so every call goes through get().
	 */
	@Override
	public boolean isBugReportShortcutWidgetEnabled() {
		return (boolean) enableBugReportShortcutWidget.get();
	}

	@Override
	public boolean isBugReportStarterWorkerEnabled() {
		return (boolean) enableBugReportStarterWorker.get();
	}

	@Override
	public boolean isBugreportWithTraceEnabled() {
		return (boolean) enableBugreportWithTrace.get();
	}

	@Override
	public boolean isBugreportWithWinscopeTraceEnabled() {
		return (boolean) enableBugreportWithWinscopeTrace.get();
	}

	@Override
	public boolean isCheckingGyotakuServiceEnabled() {
		return (boolean) enableCheckingGyotakuService.get();
	}

	@Override
	public boolean isCollectAndroidAutoThermalBugReportAutomaticallyEnabled() {
		return (boolean) enableCollectAndroidAutoThermalBugReportAutomatically.get();
	}

	@Override
	public boolean isCrossProfileAppInfoQueryEnabled() {
		return (boolean) enableCrossProfileAppInfoQuery.get();
	}

	@Override
	public boolean isDeeplinkIntermediateScreenEnabled() {
		return (boolean) enableDeeplinkIntermediateScreen.get();
	}

	@Override
	public boolean isDeeplinkWithoutUserInteractionEnabled() {
		return (boolean) enableDeeplinkWithoutRequiringUserInteraction.get();
	}

	@Override
	public boolean isDeveloperOptionsShortcutEnabled() {
		return (boolean) enableDeveloperOptionsShortcut.get();
	}

	@Override
	public boolean isDockLogCollectionEnabled() {
		return (boolean) enableDockLogCollection.get();
	}

	@Override
	public boolean isDraftReminderEnabled() {
		return (boolean) enableDraftReminder.get();
	}

	@Override
	public boolean isResolvedPlatformStateEnabled() {
		return (boolean) enableResolvedPlatformState.get();
	}

	@Override
	public boolean isCreationFlagEnabled() {
		return (boolean) enableCreationFlag.get();
	}

	@Override
	public boolean isSecondaryFollowUpEnabled() {
		return (boolean) enableSecondaryFollowUp.get();
	}

	@Override
	public boolean isDeviceInfoEnabled() {
		return (boolean) enableDeviceInfo.get();
	}

	@Override
	public boolean isFcmEnabled() {
		return (boolean) enableFcm.get();
	}

	@Override
	public boolean isFcmProactiveBugReportRequestEnabled() {
		return (boolean) enableFcmProactiveBugReportRequest.get();
	}

	@Override
	public boolean isIncidentUploaderEnabled() {
		return (boolean) enableIncidentUploader.get();
	}

	@Override
	public boolean isTimeZoneInBugreportFileNameEnabled() {
		return (boolean) enableIncludeTimeZoneInBugreportFileName.get();
	}

	@Override
	public boolean isInternalUserGuideEnabled() {
		return (boolean) enableInternalUserGuide.get();
	}

	@Override
	public boolean isIssueBodyInMarkdownEnabled() {
		return (boolean) enableIssueBodyInMarkdown.get();
	}

	@Override
	public boolean isIssueCategoryToComponentMappingEnabled() {
		return (boolean) enableIssueCategoryToComponentMapping.get();
	}

	@Override
	public boolean isIssueReportFormActivityEnabled() {
		return (boolean) enableIssueReportFormActivity.get();
	}

	@Override
	public boolean isLandscapeThumbnailRotateEnabled() {
		return (boolean) enableLandscapeThumbnailRotateInSmallThumbnailAttachmentTileUi.get();
	}

	@Override
	public boolean isLatestAppShortcutInChooseFeedbackTypeFormEnabled() {
		return (boolean) enableLatestAppShortcutInChooseFeedbackTypeForm.get();
	}

	@Override
	public boolean isLocalFilesStorageForAttachmentsEnabled() {
		return (boolean) enableLocalFilesStorageForAttachments.get();
	}

	@Override
	public boolean isPreviewIssueTitleEnabled() {
		return (boolean) enablePreviewIssueTitle.get();
	}

	@Override
	public boolean isCheckAppVersionsBeforeSubmitEnabled() {
		return (boolean) enableCheckAppVersionsBeforeSubmit.get();
	}

	/** The packages whose installed versions are checked before a report is sent. */
	@Override
	public TraceFileList getAppsToCheckVersionBeforeSubmit() {
		return (TraceFileList) appsToCheckVersionBeforeSubmit.get();
	}

	@Override
	public boolean isProofModeEnabled() {
		return (boolean) enableProofMode.get();
	}

	@Override
	public boolean isQuickReportingEnabled() {
		return (boolean) enableQuickReporting.get();
	}

	@Override
	public boolean isQuickReportingOnHomePageEnabled() {
		return (boolean) enableQuickReportingOnHomePage.get();
	}

	@Override
	public boolean isReassignToRequestorEnabled() {
		return (boolean) enableReassignToRequestor.get();
	}

	@Override
	public boolean isRefreshIssuesEnabled() {
		return (boolean) enableRefreshIssues.get();
	}

	@Override
	public boolean isBugreportWithFileEnabled() {
		return (boolean) enableBugreportWithFile.get();
	}

	@Override
	public boolean isBugreportWithFileDetailsEnabled() {
		return (boolean) enableBugreportWithFileDetails.get();
	}

	@Override
	public boolean isPriorityInheritanceEnabled() {
		return (boolean) enablePriorityInheritance.get();
	}

	@Override
	public boolean isRequestModemLogsDialogEnabled() {
		return (boolean) enableRequestModemLogsDialog.get();
	}

	@Override
	public boolean isRequestModemLogsDialogV2Enabled() {
		return (boolean) enableRequestModemLogsDialogV2.get();
	}

	@Override
	public boolean isRequestTestDialogEnabled() {
		return (boolean) enableRequestTestDialog.get();
	}

	@Override
	public boolean isRequiringLatestAndroidBetaBuildEnabled() {
		return (boolean) enableRequiringLatestAndroidBetaBuild.get();
	}

	@Override
	public boolean isReuseBugreportOnAttachmentTileEnabled() {
		return (boolean) enableReuseBugreportOnAttachmentTile.get();
	}

	@Override
	public boolean isSaveAttachmentToDriveEnabled() {
		return (boolean) enableSaveAttachmentToDrive.get();
	}

	@Override
	public boolean isScottyEnabled() {
		return (boolean) enableScotty.get();
	}

	@Override
	public boolean isSecondaryActionButtonsEnabled() {
		return (boolean) enableSecondaryActionButtons.get();
	}

	@Override
	public boolean isSelectDifferentIssueButtonEnabled() {
		return (boolean) enableSelectDifferentIssueButton.get();
	}

	@Override
	public boolean isSelectFromAvailableBugReportFilesEnabled() {
		return (boolean) enableSelectFromAvailableBugReportFiles.get();
	}

	@Override
	public boolean isSelectFromAvailableBugReportFilesInHomeScreenEnabled() {
		return (boolean) enableSelectFromAvailableBugReportFilesInHomeScreen.get();
	}

	@Override
	public boolean isSelectFromAvailableTraceFilesEnabled() {
		return (boolean) enableSelectFromAvailableTraceFiles.get();
	}

	@Override
	public boolean isShareModalForReuseBugReportAttachmentEnabled() {
		return (boolean) enableShareModalForReuseBugReportAttachment.get();
	}

	@Override
	public boolean isShowProgressOnUploadNotificationEnabled() {
		return (boolean) enableShowProgressOnUploadNotification.get();
	}

	@Override
	public boolean isShowingDialogAfterCompletingScreenRecordingEnabled() {
		return (boolean) enableShowingDialogAfterCompletingScreenRecordingOrCapturing.get();
	}

	@Override
	public boolean isSignInWithGoogleEnabled() {
		return (boolean) enableSignInWithGoogle.get();
	}

	@Override
	public boolean isSupportNeedInfoHotlistEnabled() {
		return (boolean) enableSupportNeedInfoHotlist.get();
	}

	@Override
	public boolean isSurveyEnabled() {
		return (boolean) enableSurvey.get();
	}

	@Override
	public boolean isSyncIssuesEnabled() {
		return (boolean) enableSyncIssues.get();
	}

	/** Runs the storage purge whatever the user's smart storage preference says. */
	public boolean isSmartStorageForced() {
		return (boolean) forceSmartStorage.get();
	}

	/** How far back the last resumed activity is looked for in the usage events. */
	public long usageEventsLookbackMillis() {
		return (long) usageEventsLookbackMillis.get();
	}

	/** Detected issue titles name the issue type (Java crash, native crash, ANR). */
	public boolean isIssueTypeInTitleEnabled() {
		return (boolean) enableIssueTypeInTitle.get();
	}

	/** The storage purge announces the local attachment files that it deleted. */
	public boolean isLocalStorageFilesDeleteEventEnabled() {
		return (boolean) enableLocalStorageFilesDeleteEvent.get();
	}

	/** The dogfood sentiment survey asks about the car experience (Android Auto). */
	public boolean isAndroidAutoDogfoodSurveyEnabled() {
		return (boolean) enableAndroidAutoDogfoodSurvey.get();
	}

	/** The survey notification adds the notice for enterprise devices. */
	public boolean showEnterpriseSurveyNotice() {
		return (boolean) showEnterpriseSurveyNotice.get();
	}

	@Override
	public boolean isSystemServerCrashDetectionEnabled() {
		return (boolean) enableSystemServerCrashDetection.get();
	}

	@Override
	public boolean isSystemTombstoneDetectionEnabled() {
		return (boolean) enableSystemTombstoneDetection.get();
	}

	@Override
	public boolean isSystemUpdateTipEnabled() {
		return (boolean) enableSystemUpdateTip.get();
	}

	@Override
	public boolean isTabbedAppSelectorEnabled() {
		return (boolean) enableTabbedAppSelector.get();
	}

	@Override
	public boolean isPersonalProfileRequestEnabled() {
		return (boolean) enablePersonalProfileRequest.get();
	}

	@Override
	public boolean returnToCallingApp() {
		return (boolean) returnToCallingApp.get();
	}

	@Override
	public boolean isTagUserExperienceImpactEnabled() {
		return (boolean) enableTagUserExperienceImpact.get();
	}

	@Override
	public boolean isTakingBugReportContinuouslyEnabled() {
		return (boolean) enableTakingBugReportContinuously.get();
	}

	@Override
	public boolean isUpdatedAppChooserFlowEnabled() {
		return (boolean) enableUpdatedAppChooserFlow.get();
	}

	@Override
	public boolean isUploadBugJobServiceEnabled() {
		return (boolean) enableUploadBugJobService.get();
	}

	@Override
	public boolean isUserGuideEnabled() {
		return (boolean) enableUserGuide.get();
	}

	@Override
	public boolean isViewBuganizerCommentsEnabled() {
		return (boolean) enableViewBuganizerComments.get();
	}

	@Override
	public boolean isWifiVerboseLoggingSettingEnabled() {
		return (boolean) enableWifiVerboseLoggingSetting.get();
	}

	@Override
	public boolean isForceShowSystemUpdateTipEnabled() {
		return (boolean) forceShowSystemUpdateTip.get();
	}

	@Override
	public boolean enableFcxtubeMenu() {
		return (boolean) enableFcxtubeMenu.get();
	}

	@Override
	public boolean enableQuickResolverMenu() {
		return (boolean) enableQuickResolverMenu.get();
	}

	@Override
	public boolean enableBugsMenu() {
		return (boolean) enableBugsMenu.get();
	}

	@Override
	public boolean isIdentitySignInEnabled() {
		return (boolean) enableIdentitySignIn.get();
	}

	@Override
	public boolean isRemedyAttachmentForUploadingFailureEnabled() {
		return (boolean) remedyAttachmentForUploadingFailure.get();
	}

	@Override
	public boolean isRemindDevSettingEnabled() {
		return (boolean) remindDevSetting.get();
	}

	@Override
	public boolean isShowAutoDetectedIssuesStacktraceEnabled() {
		return (boolean) showAutoDetectedIssuesStacktrace.get();
	}

	@Override
	public boolean isShowDogfoodSentimentLuckyDrawEnabled() {
		return (boolean) showDogfoodSentimentLuckyDraw.get();
	}

	@Override
	public boolean isShowDogfoodSentimentSurveyNotificationEnabled() {
		return (boolean) showDogfoodSentimentSurveyNotification.get();
	}

	@Override
	public boolean isShowIssueCategorySelectorEnabled() {
		return (boolean) showIssueCategorySelector.get();
	}

	@Override
	public void readExcludeThisReportFromDogfoodHotlists() {
		// The flag is read, but its value is not returned.
		((Boolean) enableExcludeThisReportFromDogfoodHotlists.get()).booleanValue();
	}

	/**
	 * The long accessors return the raw flag value in the unit the name states. No conversion or
	 * range check happens here, so zero or negative overrides reach callers unchanged.
	 */
	@Override
	public long getBriefAdditionCommentMaxLength() {
		return (long) briefAdditionCommentMaxLength.get();
	}

	@Override
	public long getDraftReminderDelaySeconds() {
		return (long) draftReminderDelaySeconds.get();
	}

	@Override
	public long getIssueIdLengthToStartProcessingPreview() {
		return (long) issueIdLengthToStartProcessingPreview.get();
	}

	@Override
	public long getLatestAppShortcutEligibleTimeSlotSizeMillis() {
		return (long) latestAppShortcutEligibleTimeSlotSizeMillis.get();
	}

	@Override
	public long getMaximumIncidentReportUploadPerDay() {
		return (long) maximumIncidentReportUploadPerDay.get();
	}

	@Override
	public long getOldWinscopeTraceThresholdMinutes() {
		return (long) oldWinscopeTraceThresholdMinutes.get();
	}

	@Override
	public long getSmartStorageProfileTimeThresholdMillis() {
		return (long) smartStorageProfileTimeThresholdMillis.get();
	}

	@Override
	public long getSmartStorageTimeThresholdMillis() {
		return (long) smartStorageTimeThresholdMillis.get();
	}

	@Override
	public long getSmartStorageUsageThresholdBytes() {
		return (long) smartStorageUsageThresholdBytes.get();
	}

	/**
	 * A value of any other type fails here with ClassCastException.
	 */
	@Override
	public TraceFileList getWinscopeTraceFilePathList() {
		return (TraceFileList) winscopeTraceFilePathList.get();
	}

	@Override
	public String getBugreportWithTraceFileNamePath() {
		return (String) bugreportWithTraceFileNamePath.get();
	}

	@Override
	public String getInternalUserGuideLink() {
		return (String) internalUserGuideLink.get();
	}

	@Override
	public String getUserGuideLink() {
		return (String) userGuideLink.get();
	}

	@Override
	public boolean isAllowPrivilegedDebuggingEnabled() {
		return (boolean) allowPrivilegedDebugging.get();
	}

	@Override
	public boolean isA11yServiceInScreenRecordingEnabled() {
		return (boolean) enableA11yServiceInScreenRecording.get();
	}

	@Override
	public boolean isEnabled() {
		return (boolean) enabled.get();
	}

	@Override
	public boolean isActionRequiredEnabled() {
		return (boolean) enableActionRequired.get();
	}

	@Override
	public boolean isCrossDeviceDiscoveryEnabled() {
		return (boolean) enableCrossDeviceDiscovery.get();
	}

	@Override
	public boolean isAddingDogfoodIssueAnalyzerHotlistEnabled() {
		return (boolean) enableAddingDogfoodIssueAnalyzerHotlist.get();
	}

	@Override
	public boolean isAddingPhotosLogsEnabled() {
		return (boolean) enableAddingPhotosLogs.get();
	}

	@Override
	public boolean isAddingPsiLogsEnabled() {
		return (boolean) enableAddingPsiLogs.get();
	}

	@Override
	public boolean isAndroidPixelTriageHotlistTaggingEnabled() {
		return (boolean) enableAndroidPixelTriageHotlistTagging.get();
	}

	@Override
	public boolean isAppToAndroidIssueCategoryMappingEnabled() {
		return (boolean) enableAppToAndroidIssueCategoryMapping.get();
	}

	@Override
	public boolean isAutoDedupFeatureEnabled() {
		return (boolean) enableAutoDedupFeature.get();
	}

	@Override
	public boolean isAutoFillTimeForNewTriggeredBugReportCasesEnabled() {
		return (boolean) enableAutoFillTimeForNewTriggeredBugReportCases.get();
	}

	@Override
	public boolean isBluetoothSnoopLogByDefaultEnabled() {
		return (boolean) enableBluetoothSnoopLogByDefault.get();
	}

	@Override
	public boolean isBluetoothSnoopLogModeSettingEnabled() {
		return (boolean) enableBluetoothSnoopLogModeSetting.get();
	}

	@Override
	public boolean isBugReopenEnabled() {
		return (boolean) enableBugReopen.get();
	}

	@Override
	public boolean desktopConditionEnabled() {
		return (boolean) enableDesktopCondition.get();
	}

	@Override
	public boolean additionalConditionEnabled() {
		return (boolean) enableTypeLabel.get();
	}
}
