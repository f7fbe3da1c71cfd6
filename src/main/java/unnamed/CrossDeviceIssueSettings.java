/*
 * Lists the getters of the cross-device issue flags: two long timings named in milliseconds, five
 * message-valued lists, one component id string and eleven boolean switches. The two hotlist
 * getters share the TraceFileList type. Implementations supply every value; nothing here gives
 * defaults or caching.
 */
package unnamed;

/** The CrossDeviceIssueControl__ flags; CrossDeviceIssueConfig reads them. */
public interface CrossDeviceIssueSettings {
    long getCompanionAppCheckIntervalMillis();
    long getWaitForCompanionAppTimeoutMillis();
    FlagProtoValue getCompanionAppInfoList();
    SimpleStringListMessage getFeedbackPreprocessorInfoList();
    NamedValueList getWearDeviceAppInfoList();
    TraceFileList getBetoSymptomIssueHotlistIds();
    TraceFileList getCrossDeviceIssueHotlistIds();
    String getCrossDeviceIssueComponentId();
    boolean isEnableAttachCompanionAppReportsToExistingIssue();
    boolean isEnableCheckCompanionAppBugReportTimeout();
    boolean isEnableCrossDeviceFeedbackReporting();
    boolean isEnableCrossDeviceFeedbackReportingWithChromebook();
    boolean isEnableCrossDeviceFeedbackReportingWithCompanionApp();
    boolean isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor();
    boolean isEnableCrossDeviceFeedbackReportingWithWearDeviceApp();
    boolean isEnableEditReportForCrossDeviceFeedbackWithCompanionApp();
    boolean isIncludePhoneBugReportForConnectedDeviceIssue();
    boolean isTakeCompanionAppBugReportAgainButtonEnabled();
    boolean isShowPixelBudsInConnectedDeviceIssueFlow();
}
