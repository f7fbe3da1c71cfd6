/*
 * Gives static access to cross-device issue settings through a public singleton. Creating INSTANCE
 * during class initialization constructs a CrossDeviceIssueConfig. That runs the config's static
 * block, so its flags are registered before any accessor here can run. Each static method calls
 * getSettings and forwards to the matching method on the returned settings object.
 */
package unnamed;

public final class CrossDeviceIssueFlags implements ConfigProvider2 {
    /**
     * INSTANCE is built during class initialization, so the first use of this class also triggers
     * registration of every cross-device flag.
     */
    public static final CrossDeviceIssueFlags INSTANCE = new CrossDeviceIssueFlags();
    private final ConfigProvider2 delegate;

    public CrossDeviceIssueFlags() {
        final CrossDeviceIssueConfig betoSymptomConfig = new CrossDeviceIssueConfig();
        // getSettings casts the delegate back to ConfigHolder, so the delegate must stay
        // that type.
        this.delegate = new ConfigHolder(betoSymptomConfig);
    }

    /**
     * Static forwarders exist only for some settings. getWaitForCompanionAppTimeoutMillis,
     * getFeedbackPreprocessorInfoList, getWearDeviceAppInfoList, getBetoSymptomIssueHotlistIds,
     * isIncludePhoneBugReportForConnectedDeviceIssue,
     * isTakeCompanionAppBugReportAgainButtonEnabled and isShowPixelBudsInConnectedDeviceIssueFlow
     * are reached through INSTANCE.getSettings().
     */
    public static long getCompanionAppCheckIntervalMillis() {
        return INSTANCE.getSettings().getCompanionAppCheckIntervalMillis();
    }

    public static FlagProtoValue getCompanionAppInfoList() {
        return INSTANCE.getSettings().getCompanionAppInfoList();
    }

    public static TraceFileList getCrossDeviceIssueHotlistIds() {
        return INSTANCE.getSettings().getCrossDeviceIssueHotlistIds();
    }

    public static String getCrossDeviceIssueComponentId() {
        return INSTANCE.getSettings().getCrossDeviceIssueComponentId();
    }

    public static boolean isEnableAttachCompanionAppReportsToExistingIssue() {
        return INSTANCE.getSettings().isEnableAttachCompanionAppReportsToExistingIssue();
    }

    public static boolean isEnableCheckCompanionAppBugReportTimeout() {
        return INSTANCE.getSettings().isEnableCheckCompanionAppBugReportTimeout();
    }

    public static boolean isEnableCrossDeviceFeedbackReporting() {
        return INSTANCE.getSettings().isEnableCrossDeviceFeedbackReporting();
    }

    public static boolean isEnableCrossDeviceFeedbackReportingWithChromebook() {
        return INSTANCE.getSettings().isEnableCrossDeviceFeedbackReportingWithChromebook();
    }

    public static boolean isEnableCrossDeviceFeedbackReportingWithCompanionApp() {
        return INSTANCE.getSettings().isEnableCrossDeviceFeedbackReportingWithCompanionApp();
    }

    public static boolean isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor() {
        return INSTANCE.getSettings().isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor();
    }

    public static boolean isEnableCrossDeviceFeedbackReportingWithWearDeviceApp() {
        return INSTANCE.getSettings().isEnableCrossDeviceFeedbackReportingWithWearDeviceApp();
    }

    /**
     * This forwards to isEnableEditReportForCrossDeviceFeedbackWithCompanionApp, whose flag
     * defaults to true.
     */
    public static boolean isEnableEditReportForCompanionApp() {
        return INSTANCE.getSettings().isEnableEditReportForCrossDeviceFeedbackWithCompanionApp();
    }

    @Override
    public final CrossDeviceIssueSettings getSettings() {
        // Besides the delegate being a ConfigHolder, its value must be a CrossDeviceIssueSettings,
        // or every static forwarder throws ClassCastException.
        return (CrossDeviceIssueSettings) ((ConfigHolder) this.delegate).value;
    }
}
