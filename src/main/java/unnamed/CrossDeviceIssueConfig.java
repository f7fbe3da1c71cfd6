/*
 * Declares the cross-device issue flags in one package namespace and serves them through
 * CrossDeviceIssueSettings. The static block runs once, on first use of the class, and assigns
 * every static field. Instances hold no state of their own, so every instance reads the same
 * flags. Each getter calls get() on its field and casts or unboxes the result, so a value of the
 * wrong type shows up as ClassCastException when the getter is called, not when the flag is
 * registered. CrossDeviceIssueFlags creates an instance and wraps it in a ConfigHolder.
 */
package unnamed;

public final class CrossDeviceIssueConfig implements CrossDeviceIssueSettings {
    public static final Flag betoSymptomIssueHotlistIds;
    public static final Flag checkCompanionAppBugReportTimeoutMinimumTimeIntervalMillis;
    public static final Flag companionAppInfoList;
    public static final Flag crossDeviceIssueComponentId;
    public static final Flag crossDeviceIssueHotlistIds;
    public static final Flag enableAttachCompanionAppCrossDeviceBugReportsToExistingIssue;
    public static final Flag enableCheckCompanionAppBugReportTimeout;
    public static final Flag enableCrossDeviceFeedbackReporting;
    public static final Flag enableCrossDeviceFeedbackReportingWithChromebook;
    public static final Flag enableCrossDeviceFeedbackReportingWithCompanionApp;
    public static final Flag enableCrossDeviceFeedbackReportingWithFeedbackPreprocessor;
    public static final Flag enableCrossDeviceFeedbackReportingWithWearDeviceApp;
    public static final Flag enableEditReportForCrossDeviceFeedbackWithCompanionApp;
    public static final Flag enableIncludePhoneBugReportForConnectedDeviceIssue;
    public static final Flag enableTakeCompanionAppBugReportAgainButton;
    public static final Flag feedbackPreprocessorInfoList;
    public static final Flag showPixelBudsInConnectedDeviceIssueFlow;
    public static final Flag waitForCompanionAppBugReportTimeoutMillis;
    public static final Flag wearDeviceAppInfoList;

    static {
        // The builder uses the same package namespace as BuganizerComponents. Every key here
        // starts with CrossDeviceIssueControl__, so these keys cannot collide with that class's
        // BuganizerComponents__ keys.
        final FlagsBuilder flagFactory = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).withDefaults().build();
        // Both hotlist flags use ProtoParser(4), and both getters cast to TraceFileList. If
        // the parser yields another type, the getter throws ClassCastException.
        betoSymptomIssueHotlistIds = flagFactory.protoFlag("CrossDeviceIssueControl__beto_symptom_issue_hotlist_ids", new ProtoParser(4), "Cgc2MTM4OTAy");
        // The default of 60000 ms is 60 seconds, which is one minute.
        checkCompanionAppBugReportTimeoutMinimumTimeIntervalMillis = flagFactory.longFlag("CrossDeviceIssueControl__check_if_companion_app_bug_report_timeout_minimum_time_interval_millis", 60000L);
        // The default is an encoded value parsed by ProtoParser(5). getCompanionAppInfoList
        // casts the result to FlagProtoValue.
        companionAppInfoList = flagFactory.protoFlag("CrossDeviceIssueControl__companion_app_info_list", new ProtoParser(5), "Cm0KJmNvbS5nb29nbGUuYW5kcm9pZC5hcHBzLndlYXIuY29tcGFuaW9uEgtQaXhlbCBXYXRjaBoHMTMxMDIzNSItRml0Yml0ID4gSGFyZHdhcmUgPiAxcCBXZWFyT1MgRGV2aWNlcyBEb2dmb29kCmAKJGNvbS5nb29nbGUuYW5kcm9pZC5nbGFzc2VzLmNvbXBhbmlvbhIHR2xhc3NlcxoGOTc4MTk0IidBUiA+IEV4cGVyaWVuY2VzICYgQVBJcyA+IENvbXBhbmlvbiBBcHA");
        crossDeviceIssueComponentId = flagFactory.stringFlag("CrossDeviceIssueControl__cross_device_issue_component_id", "1016509");
        crossDeviceIssueHotlistIds = flagFactory.protoFlag("CrossDeviceIssueControl__cross_device_issue_hotlist_ids", new ProtoParser(4), "");
        enableAttachCompanionAppCrossDeviceBugReportsToExistingIssue = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_attach_companion_app_cross_device_bug_reports_to_existing_issue", false);
        enableCheckCompanionAppBugReportTimeout = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_check_if_companion_app_bug_report_timeout", false);
        enableCrossDeviceFeedbackReporting = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_cross_device_feedback_reporting", false);
        enableCrossDeviceFeedbackReportingWithChromebook = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_cross_device_feedback_reporting_with_chromebook", false);
        enableCrossDeviceFeedbackReportingWithCompanionApp = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_cross_device_feedback_reporting_with_companion_app", false);
        enableCrossDeviceFeedbackReportingWithFeedbackPreprocessor = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_cross_device_feedback_reporting_with_feedback_preprocessor", false);
        enableCrossDeviceFeedbackReportingWithWearDeviceApp = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_cross_device_feedback_reporting_with_wear_device_app", false);
        // This is the only boolean flag in this block registered with true as its default. With
        // the defaults, isEnableEditReportForCrossDeviceFeedbackWithCompanionApp returns true
        // while every other boolean getter returns false.
        enableEditReportForCrossDeviceFeedbackWithCompanionApp = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_edit_report_for_cross_device_feedback_with_companin_app", true);
        enableIncludePhoneBugReportForConnectedDeviceIssue = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_include_phone_bug_report_for_connected_device_issue", false);
        flagFactory.booleanFlag("CrossDeviceIssueControl__enable_show_companion_app_attachment_on_phone_draft_form", false);
        enableTakeCompanionAppBugReportAgainButton = flagFactory.booleanFlag("CrossDeviceIssueControl__enable_take_companion_app_bug_report_again_button", false);
        // Parsed with ProtoParser(6). Its getter casts the result to SimpleStringListMessage.
        feedbackPreprocessorInfoList = flagFactory.protoFlag("CrossDeviceIssueControl__feedback_preprocessor_info_list", new ProtoParser(6), "CgwKCkFuZHJvaWQgVFYKCwoJR29vZ2xlIFRWCgwKCkNocm9tZWJvb2s");
        flagFactory.stringFlag("CrossDeviceIssueControl__pixel_watch_override_component_id", "1310235");
        showPixelBudsInConnectedDeviceIssueFlow = flagFactory.booleanFlag("CrossDeviceIssueControl__show_pixel_buds_in_connected_device_issue_flow", false);
        // The default of 900000 ms is 900 seconds, which is fifteen minutes. That is fifteen times
        // the 60000 ms check interval above.
        waitForCompanionAppBugReportTimeoutMillis = flagFactory.longFlag("CrossDeviceIssueControl__wait_for_companion_app_bug_report_timeout_millis", 900000L);
        // Parsed with ProtoParser(7). Its getter casts the result to NamedValueList.
        wearDeviceAppInfoList = flagFactory.protoFlag("CrossDeviceIssueControl__wear_device_app_info_list", new ProtoParser(7), "Cg0KC1BpeGVsIFdhdGNo");
    }

    @Override
    public final long getCompanionAppCheckIntervalMillis() {
        // The Long is unboxed here, so a null from get() would throw NullPointerException. With
        // the default, this returns 60000.
        return ((Long) checkCompanionAppBugReportTimeoutMinimumTimeIntervalMillis.get()).longValue();
    }

    @Override
    public final long getWaitForCompanionAppTimeoutMillis() {
        // Returns 900000 with the default, which is fifteen times the default of
        // getCompanionAppCheckIntervalMillis.
        return ((Long) waitForCompanionAppBugReportTimeoutMillis.get()).longValue();
    }

    @Override
    public final FlagProtoValue getCompanionAppInfoList() {
        return (FlagProtoValue) companionAppInfoList.get();
    }

    @Override
    public final SimpleStringListMessage getFeedbackPreprocessorInfoList() {
        return (SimpleStringListMessage) feedbackPreprocessorInfoList.get();
    }

    @Override
    public final NamedValueList getWearDeviceAppInfoList() {
        return (NamedValueList) wearDeviceAppInfoList.get();
    }

    @Override
    public final TraceFileList getBetoSymptomIssueHotlistIds() {
        return (TraceFileList) betoSymptomIssueHotlistIds.get();
    }

    @Override
    public final TraceFileList getCrossDeviceIssueHotlistIds() {
        return (TraceFileList) crossDeviceIssueHotlistIds.get();
    }

    @Override
    public final String getCrossDeviceIssueComponentId() {
        // Returns the component id as text, with the default of 1016509. Nothing here parses it
        // into a number.
        return (String) crossDeviceIssueComponentId.get();
    }

    @Override
    public final boolean isEnableAttachCompanionAppReportsToExistingIssue() {
        // Each boolean getter from here on follows the same pattern: cast to Boolean, then unbox.
        // A null from get() would throw NullPointerException.
        return ((Boolean) enableAttachCompanionAppCrossDeviceBugReportsToExistingIssue.get()).booleanValue();
    }

    @Override
    public final boolean isEnableCheckCompanionAppBugReportTimeout() {
        return ((Boolean) enableCheckCompanionAppBugReportTimeout.get()).booleanValue();
    }

    @Override
    public final boolean isEnableCrossDeviceFeedbackReporting() {
        return ((Boolean) enableCrossDeviceFeedbackReporting.get()).booleanValue();
    }

    @Override
    public final boolean isEnableCrossDeviceFeedbackReportingWithChromebook() {
        return ((Boolean) enableCrossDeviceFeedbackReportingWithChromebook.get()).booleanValue();
    }

    @Override
    public final boolean isEnableCrossDeviceFeedbackReportingWithCompanionApp() {
        return ((Boolean) enableCrossDeviceFeedbackReportingWithCompanionApp.get()).booleanValue();
    }

    @Override
    public final boolean isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor() {
        return ((Boolean) enableCrossDeviceFeedbackReportingWithFeedbackPreprocessor.get()).booleanValue();
    }

    @Override
    public final boolean isEnableCrossDeviceFeedbackReportingWithWearDeviceApp() {
        return ((Boolean) enableCrossDeviceFeedbackReportingWithWearDeviceApp.get()).booleanValue();
    }

    @Override
    public final boolean isEnableEditReportForCrossDeviceFeedbackWithCompanionApp() {
        return ((Boolean) enableEditReportForCrossDeviceFeedbackWithCompanionApp.get()).booleanValue();
    }

    @Override
    public final boolean isIncludePhoneBugReportForConnectedDeviceIssue() {
        // The getter name drops the Enable prefix, but it reads the include-phone-bug-report flag
        // directly.
        return ((Boolean) enableIncludePhoneBugReportForConnectedDeviceIssue.get()).booleanValue();
    }

    @Override
    public final boolean isTakeCompanionAppBugReportAgainButtonEnabled() {
        // The getter name ends in Enabled instead of starting with isEnable, but it reads the
        // take-again button flag directly.
        return ((Boolean) enableTakeCompanionAppBugReportAgainButton.get()).booleanValue();
    }

    @Override
    public final boolean isShowPixelBudsInConnectedDeviceIssueFlow() {
        // The default is false. This getter only passes the flag through and makes no decision
        // with it.
        return ((Boolean) showPixelBudsInConnectedDeviceIssueFlow.get()).booleanValue();
    }
}
