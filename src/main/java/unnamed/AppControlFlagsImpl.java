/*
 * Exposes the app's remotely configurable settings as typed getters backed by static Flag handles.
 * The static initializer builds a single FlagsBuilder bound to one package namespace, registers
 * each key with a coded value, and keeps most of the returned handles in public static fields.
 * Every getter calls get() on one field and casts the result to the boolean, long, String or
 * TraceFileList type its interface declares. The fields are static and filled once when the class
 * is initialized, so all instances read the same flags, and each call returns whatever the Flag
 * reports at that moment; nothing is cached here.
 */
package unnamed;

/**
 * Has no instance fields, so any two instances answer every getter identically; creating extra
 * instances changes nothing about the values read.
 */
public final class AppControlFlagsImpl implements AppControlFlags {
    /**
     * Public and static, so code can read a handle directly without an instance; field names
     * follow the getters, not the key strings, which sometimes differ in wording.
     */
    public static final Flag addToOtherIssues;
    public static final Flag autoDedupQueryMaximumMillis;
    public static final Flag autoDedupQueryMinimumMillis;
    public static final Flag autoDetectedEntriesClearanceIntervalMillis;
    public static final Flag autoDetectedEntriesHideRelativesIntervalMillis;
    public static final Flag autoDetectedShowReportedEntriesIntervalMillis;
    /**
     * Holds a parsed message list rather than a scalar, decoded through ProtoParser type 1 like
     * the tag list and visible system app list.
     */
    public static final Flag autoDetectedSubjectBlocklist;
    public static final Flag betaProgramConcluded;
    public static final Flag bugReportHandlerTipReappearMinimumTimeIntervalMillis;
    public static final Flag buganizerIssueLinkPrefix;
    public static final Flag bugreportServiceTimeoutMillis;
    public static final Flag checkIfBugreportShortcutScreenshotReadyIntervalMillis;
    public static final Flag communityLink;
    public static final Flag componentsExpirationTimeMillis;
    public static final Flag detectedIssuesMaxItemsShown;
    public static final Flag detectedIssuesTagList;
    public static final Flag dogfoodSentimentSurveyGoLink;
    public static final Flag dogfoodSentimentSurveyLink;
    public static final Flag dogfoodSurveyAppVersion;
    public static final Flag dogfoodSentimentSurveyReminderDelayMillis;
    public static final Flag enableAllowDebuggingDataDialog;
    public static final Flag enableAndroidAutoInstructionalScreen;
    public static final Flag enableQueueReminder;
    /**
     * The key for this field is diagnostics_dialog_hide_cancel, in a different word order from the
     * field and getter, so search by the key string when tracing a server-side value to this
     * field.
     */
    public static final Flag diagnosticsCancelHidden;
    public static final Flag diagnosticsSupported;
    public static final Flag diagnosticsAndroidVersion;
    public static final Flag enableTabletUiCustomization;
    public static final Flag feedbackPaused;
    public static final Flag hatsApiKey;
    public static final Flag hatsTriggerId;
    public static final Flag helpPageLink;
    public static final Flag initialBackoffMillis;
    public static final Flag isLatestAndroidBetaBuild;
    public static final Flag issueTrackerComponentDeepLink;
    public static final Flag knownIssueInLeftNav;
    public static final Flag knownIssueLink;
    public static final Flag releaseNotesUrl;
    public static final Flag changelogUrl;
    public static final Flag enableReleaseHighlightsMenu;
    public static final Flag allowNonCorpAccounts;
    public static final Flag maximumVersionCodeForRecommendingAppUpdate;
    public static final Flag maximumVersionCodeForRequiringAppUpdate;
    public static final Flag minimumVersion;
    public static final Flag modemLogCollectorActivityName;
    public static final Flag modemLogCollectorPackageName;
    public static final Flag mostRecentCommentsDisplayLimitCount;
    /**
     * Spelled with Milliseconds rather than Millis like its neighbours, and its coded value is
     * larger than any int can hold.
     */
    public static final Flag myReportedIssuesMaxAgeMilliseconds;
    public static final Flag networkTestTimeoutMillis;
    public static final Flag oauthScope;
    /**
     * Counted in days, unlike the millisecond intervals around it, so a caller comparing it with a
     * timestamp has to convert it first.
     */
    public static final Flag oldBuildAlertThresholdDays;
    public static final Flag proactiveBugreportExpirationTimeMillis;
    public static final Flag queueReminderWorkIntervalMillis;
    public static final Flag queuedUploaderJobServiceIntervalMillis;
    public static final Flag showReportedIssuesInstruction;
    public static final Flag showServerEndpointSetting;
    public static final Flag showTakeBugReportButton;
    public static final Flag updateNowTipReappearMinimumTimeIntervalMillis;
    public static final Flag useAccountMapping;
    public static final Flag useEucOnUploadbug;
    public static final Flag useInternalApp;
    public static final Flag uninstallExternalApp;
    public static final Flag uninstallExternalAppInWorkProfile;
    public static final Flag isAvailable;
    public static final Flag visibleSystemAppList;
    public static final Flag waitForBugreportShortcutScreenshotReadyTimeoutMillis;
    public static final Flag waitForSetPendingBugreportReferenceTimeoutMillis;
    public static final Flag waitForSetTcpdumpSystemPropertyTimeoutMillis;
    public static final Flag waitForUiIntensiveBugreportDumpsFinishedTimeoutMillis;
    /**
     * Its name carries no unit; the getter hands back the raw long without scaling it.
     */
    public static final Flag warningSizeOfAttachmentOverCellular;
    public static final Flag widgetNotifyPhenotypeCommitBroadcastDelayMillis;

    static {
        // Flags whose result is not stored are registered but not read through this class.
        final FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).withDefaults().configured();
        // The builder chain runs once, during class initialization and before any field can be
        // read; withDefaults() and configured() are applied before the first create call, so every
        // key below goes through the same configured builder and namespace.
        addToOtherIssues = flagsBuilder.createBoolean("AppControl__add_to_other_issues", true);
        flagsBuilder.createString("AppControl__android_ff_link", "https://docs.example/document/android-ff/preview");
        flagsBuilder.createString("AppControl__android_ff_name", "go.example/android-ff");
        // The coded pair keeps the minimum below the maximum: 600000 ms on the next line is 10
        // minutes, and this 3600000 ms is 1 hour.
        autoDedupQueryMaximumMillis = flagsBuilder.createLong("AppControl__auto_dedup_query_maximum_millis", 3600000L);
        autoDedupQueryMinimumMillis = flagsBuilder.createLong("AppControl__auto_dedup_query_minimum_millis", 600000L);
        // 1800000 ms is 30 minutes.
        autoDetectedEntriesClearanceIntervalMillis = flagsBuilder.createLong("AppControl__auto_detcted_entries_clearance_interval_millis", 1800000L);
        // 60000 ms is 1 minute, the shortest of the auto-detected entry intervals here.
        autoDetectedEntriesHideRelativesIntervalMillis = flagsBuilder.createLong("AppControl__auto_detected_entries_hide_relatives_interval_millis", 60000L);
        // 86400000 ms is 24 hours, the same coded value as the components expiration time and the
        // queued uploader interval below.
        autoDetectedShowReportedEntriesIntervalMillis = flagsBuilder.createLong("AppControl__auto_detected_show_reported_entries_interval_millis", 86400000L);
        // ProtoParser(1) routes the stored bytes to ListAppender.decode; the last argument is the
        // encoded list value and is kept exactly as written, since the TraceFileList cast in the
        // getter depends on what that decode returns.
        autoDetectedSubjectBlocklist = flagsBuilder.createProto("AppControl__auto_detected_subject_blocklist", new ProtoParser(1), "ChwoLiopY29tXC5hbmRyb2lkXC5jaHJvbWUoLiop");
        betaProgramConcluded = flagsBuilder.createBoolean("AppControl__beta_program_concluded", true);
        // 1209600000 ms is 14 days, the longest tip interval here; the update-now tip below waits
        // 3 days.
        bugReportHandlerTipReappearMinimumTimeIntervalMillis = flagsBuilder.createLong("AppControl__bug_report_handler_tip_reappear_minimum_time_interval_millis", 1209600000L);
        buganizerIssueLinkPrefix = flagsBuilder.createString("AppControl__buganizer_issue_link_prefix", "https://bugs.example/issues/");
        // 300000 ms is 5 minutes.
        bugreportServiceTimeoutMillis = flagsBuilder.createLong("AppControl__bugreport_service_timeout_millis", 300000L);
        // Polling every 1000 ms within the 5000 ms screenshot-ready timeout registered further
        // down gives 5000 / 1000 = 5 checks before that timeout is reached.
        checkIfBugreportShortcutScreenshotReadyIntervalMillis = flagsBuilder.createLong("AppControl__check_if_bugreport_shortcut_screenshot_ready_interval_millis", 1000L);
        // Coded as an empty string, as are the diagnostics version, the two survey keys and three
        // of the links below; the getter returns that string unchanged.
        communityLink = flagsBuilder.createString("AppControl__community_link", "");
        componentsExpirationTimeMillis = flagsBuilder.createLong("AppControl__components_expiration_time_millis", 86400000L);
        // A count of items, not a duration: 5 entries.
        detectedIssuesMaxItemsShown = flagsBuilder.createLong("AppControl__detected_issues_max_items_shown", 5L);
        // Uses the same parser type as the subject blocklist, so both decode through ListAppender
        // and are read back as TraceFileList.
        detectedIssuesTagList = flagsBuilder.createProto("AppControl__detected_issues_tag_list", new ProtoParser(1), "CgdhcHBfYW5yCglhcHBfY3Jhc2gKEGFwcF9uYXRpdmVfY3Jhc2gKE3N5c3RlbV9zZXJ2ZXJfY3Jhc2gKGnN5c3RlbV9zZXJ2ZXJfbmF0aXZlX2NyYXNoChBTWVNURU1fVE9NQlNUT05F");
        // This key carries no group prefix, unlike every other key registered in this block.
        flagsBuilder.createBoolean("betterbug_disable_app_components", false);
        dogfoodSentimentSurveyGoLink = flagsBuilder.createString("AppControl__dogfood_sentiment_survey_go_link", "go.example/dogfood-survey");
        dogfoodSentimentSurveyLink = flagsBuilder.createString("AppControl__dogfood_sentiment_survey_link", "https://survey.example/form/dogfood");
        dogfoodSurveyAppVersion = flagsBuilder.createString("AppControl__dogfood_survey_app_version", "Android Auto");
        // 172800000 ms is 48 hours.
        dogfoodSentimentSurveyReminderDelayMillis = flagsBuilder.createLong("AppControl__dogfood_sentiment_survey_reminder_delay_millis", 172800000L);
        enableAllowDebuggingDataDialog = flagsBuilder.createBoolean("AppControl__enable_allow_debugging_data_dialog", false);
        enableAndroidAutoInstructionalScreen = flagsBuilder.createBoolean("AppControl__enable_android_auto_instructional_screen", false);
        flagsBuilder.createBoolean("AppControl__enable_falcon_job_service", false);
        enableQueueReminder = flagsBuilder.createBoolean("AppControl__enable_queue_reminder", false);
        // Registered under a key whose wording differs from the field name it is stored in.
        diagnosticsCancelHidden = flagsBuilder.createBoolean("AppControl__diagnostics_dialog_hide_cancel", false);
        diagnosticsSupported = flagsBuilder.createBoolean("AppControl__diagnostics_supported", true);
        // Typed as a string rather than a number, so any version comparison is left to the caller.
        diagnosticsAndroidVersion = flagsBuilder.createString("AppControl__diagnostics_android_version", "");
        flagsBuilder.createBoolean("AppControl__enable_silent_feedback", false);
        enableTabletUiCustomization = flagsBuilder.createBoolean("AppControl__enable_tablet_ui_customization", false);
        feedbackPaused = flagsBuilder.createBoolean("AppControl__feedback_paused", false);
        hatsApiKey = flagsBuilder.createString("AppControl__hats_api_key", "");
        hatsTriggerId = flagsBuilder.createString("AppControl__hats_trigger_id", "");
        helpPageLink = flagsBuilder.createString("AppControl__help_page_link", "");
        // 180000 ms is 3 minutes.
        initialBackoffMillis = flagsBuilder.createLong("AppControl__initial_backoff_millis", 180000L);
        isLatestAndroidBetaBuild = flagsBuilder.createBoolean("AppControl__is_latest_android_beta_build", true);
        // The coded value is already percent-encoded, so encoding it again would double-escape its
        // percent signs.
        issueTrackerComponentDeepLink = flagsBuilder.createString("AppControl__issue_tracker_component_deep_link", "https://issuetracker.google.com/issues?q=componentid:190602%2B%20created%3E%3D2021-02-18%20-status:(new%7Cduplicate)%20(votecount%3E%3D3%7Cduplicatecount%3E%3D3)");
        knownIssueInLeftNav = flagsBuilder.createBoolean("AppControl__known_issue_in_left_nav", false);
        knownIssueLink = flagsBuilder.createString("AppControl__known_issue_link", "https://developer.android.com/preview/release-notes.html");
        // Empty links hide their drawer items.
        releaseNotesUrl = flagsBuilder.createString("AppControl__release_notes_url", "");
        changelogUrl = flagsBuilder.createString("AppControl__changelog_url", "");
        enableReleaseHighlightsMenu = flagsBuilder.createBoolean("AppControl__enable_release_highlights_menu", false);
        allowNonCorpAccounts = flagsBuilder.createBoolean("AppControl__allow_non_corp_accounts", false);
        // All three version-code limits, this one and the next two, are coded as 0.
        maximumVersionCodeForRecommendingAppUpdate = flagsBuilder.createLong("AppControl__maximum_version_code_for_recommending_app_update", 0L);
        maximumVersionCodeForRequiringAppUpdate = flagsBuilder.createLong("AppControl__maximum_version_code_for_requiring_app_update", 0L);
        minimumVersion = flagsBuilder.createLong("AppControl__minimum_version", 0L);
        // The coded activity name is fully qualified and begins with the package name coded on the
        // next line, so the two values name one component between them.
        modemLogCollectorActivityName = flagsBuilder.createString("AppControl__modem_log_collector_activity_name", "com.android.pixellogger.ui.debug.LogCollectorActivity");
        modemLogCollectorPackageName = flagsBuilder.createString("AppControl__modem_log_collector_package_name", "com.android.pixellogger");
        mostRecentCommentsDisplayLimitCount = flagsBuilder.createLong("AppControl__most_recent_comments_display_limit_count", 5L);
        // 7257600000 ms is 84 days; it is above Integer.MAX_VALUE (2147483647), so the L suffix is
        // required for the literal to compile.
        myReportedIssuesMaxAgeMilliseconds = flagsBuilder.createLong("AppControl__my_reported_issues_max_age_milliseconds", 7257600000L);
        // 50000 ms is 50 seconds.
        networkTestTimeoutMillis = flagsBuilder.createLong("AppControl__network_test_timeout_millis", 50000L);
        // The coded value is one string: an oauth2: prefix followed by two space-separated scopes.
        oauthScope = flagsBuilder.createString("AppControl__oauth_scope", "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email");
        // 28 days, a plain day count.
        oldBuildAlertThresholdDays = flagsBuilder.createLong("AppControl__old_build_alert_threshold_days", 28L);
        // 43200000 ms is 12 hours, the same coded value as the queue reminder interval on the next
        // line.
        proactiveBugreportExpirationTimeMillis = flagsBuilder.createLong("AppControl__proactive_bugreport_expiration_time_millis", 43200000L);
        queueReminderWorkIntervalMillis = flagsBuilder.createLong("AppControl__queue_reminder_work_interval_millis", 43200000L);
        // 86400000 ms is 24 hours.
        queuedUploaderJobServiceIntervalMillis = flagsBuilder.createLong("AppControl__queued_uploader_job_service_interval_millis", 86400000L);
        showReportedIssuesInstruction = flagsBuilder.createBoolean("AppControl__show_reported_issues_instruction", false);
        showServerEndpointSetting = flagsBuilder.createBoolean("AppControl__show_server_endpoint_setting", false);
        showTakeBugReportButton = flagsBuilder.createBoolean("AppControl__show_take_bug_report_button", true);
        // 259200000 ms is 3 days.
        updateNowTipReappearMinimumTimeIntervalMillis = flagsBuilder.createLong("AppControl__update_now_tip_reappear_minimum_time_interval_millis", 259200000L);
        useAccountMapping = flagsBuilder.createBoolean("AppControl__use_account_mapping", false);
        useEucOnUploadbug = flagsBuilder.createBoolean("AppControl__use_euc_on_uploadbug", false);
        useInternalApp = flagsBuilder.createBoolean("AppControl__use_internal_app", false);
        uninstallExternalApp = flagsBuilder.createBoolean("AppControl__uninstall_external_app", false);
        uninstallExternalAppInWorkProfile = flagsBuilder.createBoolean("AppControl__uninstall_external_app_in_work_profile", false);
        isAvailable = flagsBuilder.createBoolean("AppControl__is_available", false);
        // Third list flag using parser type 1; its encoded value is left untouched for the same
        // reason as the blocklist.
        visibleSystemAppList = flagsBuilder.createProto("AppControl__visible_system_app_list", new ProtoParser(1), "CiZjb20uZ29vZ2xlLmFuZHJvaWQucHJvamVjdGlvbi5nZWFyaGVhZAonY29tLmdvb2dsZS5hbmRyb2lkLmdvb2dsZXF1aWNrc2VhcmNoYm94CiRjb20uZ29vZ2xlLmFuZHJvaWQuaW5wdXRtZXRob2QubGF0aW4KIWNvbS5nb29nbGUuYW5kcm9pZC5hcHBzLm1lc3NhZ2luZwocY29tLmdvb2dsZS5hbmRyb2lkLmRlc2tjbG9jawocY29tLmdvb2dsZS5hbmRyb2lkLmFwcHMubWFwcwoaY29tLmdvb2dsZS5hbmRyb2lkLnlvdXR1YmUKIWNvbS5nb29nbGUuYW5kcm9pZC5hcHBzLnBpeGVsLnBzaQ");
        // 5000 ms is 5 seconds, the same as the UI-intensive dumps timeout below.
        waitForBugreportShortcutScreenshotReadyTimeoutMillis = flagsBuilder.createLong("AppControl__wait_for_bugreport_shortcut_screenshot_ready_timeout_millis", 5000L);
        // 1200 ms, the shortest wait registered in this class.
        waitForSetPendingBugreportReferenceTimeoutMillis = flagsBuilder.createLong("AppControl__wait_for_set_pending_bugreport_reference_timeout_millis", 1200L);
        // 30000 ms is 30 seconds.
        waitForSetTcpdumpSystemPropertyTimeoutMillis = flagsBuilder.createLong("AppControl__wait_for_set_tcpdump_system_property_timeout_millis", 30000L);
        waitForUiIntensiveBugreportDumpsFinishedTimeoutMillis = flagsBuilder.createLong("AppControl__wait_for_ui_intensive_bugreport_dumps_finished_timeout_millis", 5000L);
        // 31457280 equals 30 × 1024 × 1024; the key names no unit.
        warningSizeOfAttachmentOverCellular = flagsBuilder.createLong("AppControl__warning_size_of_attachment_over_cellular", 31457280L);
        // 10000 ms is 10 seconds.
        widgetNotifyPhenotypeCommitBroadcastDelayMillis = flagsBuilder.createLong("AppControl__widget_notify_phenotype_commit_broadcast_delay_millis", 10000L);
        flagsBuilder.createString("AppControl__winscope_trace_page_link", "https://docs.example/document/winscope-trace/edit");
        flagsBuilder.createString("AppControl__winscope_trace_page_name", "go.example/winscope-bugreport");
    }

    /**
     * Casting the Object from get() to long unboxes it: a null value throws NullPointerException
     * and any boxed type other than Long throws ClassCastException, and the same holds for every
     * long and boolean getter below.
     */
    @Override
    public final long getWarningSizeOfAttachmentOverCellular() {
        return (long) warningSizeOfAttachmentOverCellular.get();
    }

    @Override
    public final long getWidgetNotifyPhenotypeCommitBroadcastDelayMillis() {
        return (long) widgetNotifyPhenotypeCommitBroadcastDelayMillis.get();
    }

    /**
     * A plain reference cast, so a null from get() is returned as null instead of throwing, unlike
     * the unboxing getters.
     */
    @Override
    public final TraceFileList getAutoDetectedSubjectBlocklist() {
        return (TraceFileList) autoDetectedSubjectBlocklist.get();
    }

    @Override
    public final TraceFileList getDetectedIssuesTagList() {
        // Reads the flag registered with parser type 1, so the cast succeeds only if
        // ListAppender.decode produced a TraceFileList.
        return (TraceFileList) detectedIssuesTagList.get();
    }

    @Override
    public final TraceFileList getVisibleSystemAppList() {
        return (TraceFileList) visibleSystemAppList.get();
    }

    /**
     * String getters use a reference cast too; a coded empty string comes back as empty, not null.
     */
    @Override
    public final String getBuganizerIssueLinkPrefix() {
        return (String) buganizerIssueLinkPrefix.get();
    }

    @Override
    public final String getCommunityLink() {
        return (String) communityLink.get();
    }

    @Override
    public final String getDogfoodSentimentSurveyGoLink() {
        return (String) dogfoodSentimentSurveyGoLink.get();
    }

    @Override
    public final String getDogfoodSentimentSurveyLink() {
        return (String) dogfoodSentimentSurveyLink.get();
    }

    /** The product and version that the Android Auto survey asks about. */
    @Override
    public final String getAppVersion() {
        // Reads dogfoodSurveyAppVersion; the getter name drops the survey wording, so search for
        // the field when tracing the key.
        return (String) dogfoodSurveyAppVersion.get();
    }

    @Override
    public final String getHatsApiKey() {
        return (String) hatsApiKey.get();
    }

    @Override
    public final String getHatsTriggerId() {
        return (String) hatsTriggerId.get();
    }

    @Override
    public final String getHelpPageLink() {
        return (String) helpPageLink.get();
    }

    @Override
    public final String getIssueTrackerComponentDeepLink() {
        return (String) issueTrackerComponentDeepLink.get();
    }

    @Override
    public final String getKnownIssueLink() {
        return (String) knownIssueLink.get();
    }

    @Override
    public final String getReleaseNotesUrl() {
        return (String) releaseNotesUrl.get();
    }

    @Override
    public final String getChangelogUrl() {
        return (String) changelogUrl.get();
    }

    /**
     * Named like the field itself, without the get prefix its neighbours use, while still reading
     * the flag the same way.
     */
    @Override
    public final boolean enableReleaseHighlightsMenu() {
        return (boolean) enableReleaseHighlightsMenu.get();
    }

    @Override
    public final boolean getAllowNonCorpAccounts() {
        return (boolean) allowNonCorpAccounts.get();
    }

    @Override
    public final String getModemLogCollectorActivityName() {
        return (String) modemLogCollectorActivityName.get();
    }

    @Override
    public final String getModemLogCollectorPackageName() {
        return (String) modemLogCollectorPackageName.get();
    }

    @Override
    public final String getOauthScope() {
        return (String) oauthScope.get();
    }

    @Override
    public final boolean getAddToOtherIssues() {
        return (boolean) addToOtherIssues.get();
    }

    @Override
    public final boolean getBetaProgramConcluded() {
        return (boolean) betaProgramConcluded.get();
    }

    @Override
    public final boolean getEnableAllowDebuggingDataDialog() {
        return (boolean) enableAllowDebuggingDataDialog.get();
    }

    @Override
    public final boolean getEnableAndroidAutoInstructionalScreen() {
        return (boolean) enableAndroidAutoInstructionalScreen.get();
    }

    @Override
    public final boolean getEnableQueueReminder() {
        return (boolean) enableQueueReminder.get();
    }

    @Override
    public final boolean getDiagnosticsCancelHidden() {
        return (boolean) diagnosticsCancelHidden.get();
    }

    @Override
    public final boolean getDiagnosticsSupported() {
        return (boolean) diagnosticsSupported.get();
    }

    @Override
    public final String getDiagnosticsAndroidVersion() {
        return (String) diagnosticsAndroidVersion.get();
    }

    @Override
    public final boolean getEnableTabletUiCustomization() {
        return (boolean) enableTabletUiCustomization.get();
    }

    @Override
    public final boolean getFeedbackPaused() {
        return (boolean) feedbackPaused.get();
    }

    @Override
    public final boolean getIsLatestAndroidBetaBuild() {
        return (boolean) isLatestAndroidBetaBuild.get();
    }

    @Override
    public final boolean getKnownIssueInLeftNav() {
        return (boolean) knownIssueInLeftNav.get();
    }

    /**
     * With coded values this returns 3600000, six times the 600000 returned by the minimum getter
     * below.
     */
    @Override
    public final long getAutoDedupQueryMaximumMillis() {
        return (long) autoDedupQueryMaximumMillis.get();
    }

    @Override
    public final long getAutoDedupQueryMinimumMillis() {
        return (long) autoDedupQueryMinimumMillis.get();
    }

    @Override
    public final boolean getShowReportedIssuesInstruction() {
        return (boolean) showReportedIssuesInstruction.get();
    }

    @Override
    public final boolean getShowServerEndpointSetting() {
        return (boolean) showServerEndpointSetting.get();
    }

    @Override
    public final boolean getShowTakeBugReportButton() {
        return (boolean) showTakeBugReportButton.get();
    }

    @Override
    public final boolean getUseAccountMapping() {
        return (boolean) useAccountMapping.get();
    }

    @Override
    public final boolean getUseEucOnUploadbug() {
        return (boolean) useEucOnUploadbug.get();
    }

    @Override
    public final boolean getUseInternalApp() {
        return (boolean) useInternalApp.get();
    }

    @Override
    public final boolean getUninstallExternalApp() {
        return (boolean) uninstallExternalApp.get();
    }

    @Override
    public final boolean getUninstallExternalAppInWorkProfile() {
        return (boolean) uninstallExternalAppInWorkProfile.get();
    }

    @Override
    public final boolean getIsAvailable() {
        return (boolean) isAvailable.get();
    }

    @Override
    public final long getAutoDetectedEntriesClearanceIntervalMillis() {
        return (long) autoDetectedEntriesClearanceIntervalMillis.get();
    }

    @Override
    public final long getAutoDetectedEntriesHideRelativesIntervalMillis() {
        return (long) autoDetectedEntriesHideRelativesIntervalMillis.get();
    }

    @Override
    public final long getAutoDetectedShowReportedEntriesIntervalMillis() {
        return (long) autoDetectedShowReportedEntriesIntervalMillis.get();
    }

    @Override
    public final long getBugReportHandlerTipReappearMinimumTimeIntervalMillis() {
        return (long) bugReportHandlerTipReappearMinimumTimeIntervalMillis.get();
    }

    @Override
    public final long getBugreportServiceTimeoutMillis() {
        return (long) bugreportServiceTimeoutMillis.get();
    }

    @Override
    public final long getCheckIfBugreportShortcutScreenshotReadyIntervalMillis() {
        return (long) checkIfBugreportShortcutScreenshotReadyIntervalMillis.get();
    }

    @Override
    public final long getComponentsExpirationTimeMillis() {
        return (long) componentsExpirationTimeMillis.get();
    }

    /**
     * Returns a count; callers narrowing it to int for list sizes can do so safely at the coded 5.
     */
    @Override
    public final long getDetectedIssuesMaxItemsShown() {
        return (long) detectedIssuesMaxItemsShown.get();
    }

    @Override
    public final long getDogfoodSentimentSurveyReminderDelayMillis() {
        return (long) dogfoodSentimentSurveyReminderDelayMillis.get();
    }

    @Override
    public final long getInitialBackoffMillis() {
        return (long) initialBackoffMillis.get();
    }

    /**
     * Returns 0 with the coded value, the same as the requiring-update and minimum-version
     * getters.
     */
    @Override
    public final long getMaximumVersionCodeForRecommendingAppUpdate() {
        return (long) maximumVersionCodeForRecommendingAppUpdate.get();
    }

    @Override
    public final long getMaximumVersionCodeForRequiringAppUpdate() {
        return (long) maximumVersionCodeForRequiringAppUpdate.get();
    }

    @Override
    public final long getMinimumVersion() {
        return (long) minimumVersion.get();
    }

    @Override
    public final long getMostRecentCommentsDisplayLimitCount() {
        return (long) mostRecentCommentsDisplayLimitCount.get();
    }

    /**
     * Returns 7257600000 with the coded value, which would overflow if narrowed to int.
     */
    @Override
    public final long getMyReportedIssuesMaxAgeMilliseconds() {
        return (long) myReportedIssuesMaxAgeMilliseconds.get();
    }

    @Override
    public final long getNetworkTestTimeoutMillis() {
        return (long) networkTestTimeoutMillis.get();
    }

    /**
     * Returns days, 28 when coded; multiply by 86400000 for milliseconds, giving 2419200000.
     */
    @Override
    public final long getOldBuildAlertThresholdDays() {
        return (long) oldBuildAlertThresholdDays.get();
    }

    @Override
    public final long getProactiveBugreportExpirationTimeMillis() {
        return (long) proactiveBugreportExpirationTimeMillis.get();
    }

    /**
     * Returns 43200000 with the coded value, the same as the proactive bug report expiration.
     */
    @Override
    public final long getQueueReminderWorkIntervalMillis() {
        return (long) queueReminderWorkIntervalMillis.get();
    }

    @Override
    public final long getQueuedUploaderJobServiceIntervalMillis() {
        return (long) queuedUploaderJobServiceIntervalMillis.get();
    }

    @Override
    public final long getUpdateNowTipReappearMinimumTimeIntervalMillis() {
        return (long) updateNowTipReappearMinimumTimeIntervalMillis.get();
    }

    /**
     * Pairs with the 1000 ms check interval: the getter's 5000 ms covers five polling intervals.
     */
    @Override
    public final long getWaitForBugreportShortcutScreenshotReadyTimeoutMillis() {
        return (long) waitForBugreportShortcutScreenshotReadyTimeoutMillis.get();
    }

    /**
     * Returns 1200 with the coded value, the smallest of the four wait timeouts.
     */
    @Override
    public final long getWaitForSetPendingBugreportReferenceTimeoutMillis() {
        return (long) waitForSetPendingBugreportReferenceTimeoutMillis.get();
    }

    @Override
    public final long getWaitForSetTcpdumpSystemPropertyTimeoutMillis() {
        return (long) waitForSetTcpdumpSystemPropertyTimeoutMillis.get();
    }

    /**
     * Returns 5000 with the coded value, the same as the screenshot-ready timeout.
     */
    @Override
    public final long getWaitForUiIntensiveBugreportDumpsFinishedTimeoutMillis() {
        return (long) waitForUiIntensiveBugreportDumpsFinishedTimeoutMillis.get();
    }
}
