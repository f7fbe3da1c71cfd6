/*
 * Completion callback whose int type selects one of three jobs for the sources it was built with.
 * Type 0 feeds four loaded lists into BugsListActivity sections. Type 1 cancels a Toast, hands the
 * dedup results to a ResultsCallback, logs a summary and shows a bottom sheet. Any other type
 * feeds four lists into BugIntentDialogActivity. The same fields hold different kinds of object
 * depending on which constructor ran, and the resultSource argument to onComplete is never read.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

import java.util.List;

public final class CollectedIssuesCallback implements ResultCallback2 {
    /**
     * Selects the branch in onComplete; any value other than 0 or 1 falls to the default case.
     */
    private final int type;
    /**
     * These fields are declared as Object so each constructor can store a different kind of value,
     * and every case casts them back to what the matching constructor stored.
     */
    public final Object thirdSource;
    public final ResultSource secondSource;
    public final Object source;
    public final Object target;
    public final Object issueList;

    /**
     * Constructor for type 1: source is the Toast, secondSource yields the dedup analysis list,
     * thirdSource is the ResultsCallback, target is the FragmentManager and issueList is the
     * detected-issue list.
     */
    public CollectedIssuesCallback(Toast source, ResultSource secondSource, ResultsCallback callback, FragmentManager manager, List issueList, int extra) {
        this.type = extra;
        this.source = source;
        this.secondSource = secondSource;
        this.thirdSource = callback;
        this.target = manager;
        this.issueList = issueList;
    }
	
	/**
	 * Constructor for type 0 and the default type: it stores the host activity in target. The four
	 * ResultSource arguments land in source, thirdSource, secondSource and issueList, which both
	 * cases read in exactly that order.
	 */
	public CollectedIssuesCallback(BetterBugBaseActivity source, ResultSource secondSource, ResultSource thirdSource, ResultSource target, ResultSource issueList, int type) {
        this.type = type;
        this.target = source;
        this.source = secondSource;
        this.thirdSource = thirdSource;
        this.secondSource = target;
        this.issueList = issueList;
    }
	
    @Override
    public final void onComplete(ResultSource resultSource) {
        int type = this.type;
        switch (type) {
            case 0: {
                // Sections are applied in the order recent, top platform, top 1p apps, droidfood.
                // Each is wrapped as SUCCESS with no error, then the companion-app timeout status is
                // checked.
                List targetIssues = (List) ((ResultSource) this.source).getResult();
                BugsListActivity host = (BugsListActivity) this.target;
                LoadableState state = LoadableState.SUCCESS;
                LoadResult recentLoadResult = new LoadResult(state, targetIssues, null);
                host.onRecentFiledIssuesLoaded(recentLoadResult);
                LoadResult topPlatformLoadResult = new LoadResult(state, (List) ((ResultSource) this.thirdSource).getResult(), null);
                host.onTopPlatformLoaded(topPlatformLoadResult);
                LoadResult topDfeLoadResult = new LoadResult(state, (List) this.secondSource.getResult(), null);
                host.onTop1pAppsLoaded(topDfeLoadResult);
                LoadResult droidfoodLoadResult = new LoadResult(state, (List) ((ResultSource) this.issueList).getResult(), null);
                host.onTopDroidfoodLoaded(droidfoodLoadResult);
                // Runs only after all four sections have been handed their results, using the
                // activity's background executor.
                host.fileBugUtil.updateCompanionTimeoutStatus(host.backgroundExecutor);
                host.swipeRefreshLayout.i(false);
                return;
            }
            case 1: {
                Toast toast = (Toast) this.source;
                // The Toast is cancelled first, before any result is delivered or any sheet is
                // shown.
                toast.cancel();
                // This list may be null, and every later use checks for that; detectedIssueList,
                // by contrast, is used without a null check.
                List detectedIssuesDedupAnalysisList = (List) this.secondSource.getResult();
                ResultsCallback callback = (ResultsCallback) this.thirdSource;
                // The callback receives the dedup list as is, including when it is null.
                callback.onResults(detectedIssuesDedupAnalysisList);
                LogRecord logRecord = (DetectedIssueUtil.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil", "showPostAnalysisBottomSheet", 951, "DetectedIssueUtil.java");
                List detectedIssueList = (List) this.issueList;
                // Logged as false only; the sheet choice below never reads it.
                Boolean alwaysShowPostAnalysisMediumSheet = false;
                Integer size = Integer.valueOf(detectedIssueList.size());
                Integer size2 = null;
                if (detectedIssuesDedupAnalysisList != null) {
                    size2 = Integer.valueOf(detectedIssuesDedupAnalysisList.size());
                }
                // Each per-issue field stays an empty string unless its list has exactly one
                // entry. For example, with two detected issues and one dedup result, only the
                // dedup name and status pair is filled in.
                String oneStat = "";
                if (detectedIssueList.size() == 1) {
                    FeedbackDetails details = ((DeviceStateMessage) detectedIssueList.get(0)).config;
                    // A null config falls back to FeedbackDetails.DEFAULT_INSTANCE before appName
                    // is read.
                    oneStat = (details == null ? FeedbackDetails.DEFAULT_INSTANCE : details).appName;
                }
                Object duplicateStatus = "";
                if (detectedIssueList.size() == 1) {
                    DuplicateStatus status = DuplicateStatus.forNumber(((DeviceStateMessage) detectedIssueList.get(0)).timestamp);
                    // A null from forNumber is replaced by UNRECOGNIZED, so the log shows an enum
                    // value rather than null.
                    duplicateStatus = status == null ? DuplicateStatus.UNRECOGNIZED : status;
                }
                String twoStat = "";
                if (detectedIssuesDedupAnalysisList != null && detectedIssuesDedupAnalysisList.size() == 1) {
                    FeedbackDetails details = ((DeviceStateMessage) detectedIssuesDedupAnalysisList.get(0)).config;
                    twoStat = (details == null ? FeedbackDetails.DEFAULT_INSTANCE : details).appName;
                }
                Object duplicateStatus2 = "";
                if (detectedIssuesDedupAnalysisList != null && detectedIssuesDedupAnalysisList.size() == 1) {
                    duplicateStatus2 = DuplicateStatus.forNumber(((DeviceStateMessage) detectedIssuesDedupAnalysisList.get(0)).timestamp);
                    if (duplicateStatus2 == null) {
                        duplicateStatus2 = DuplicateStatus.UNRECOGNIZED;
                    }
                }
                String logMessage = "showPostAnalysisBottomSheet, alwaysShowPostAnalysisMediumSheet: %b, detectedIssueList size: %s, detectedIssuesDedupAnalysisList size: %s, the only detected issue:(%s, %s), the only dedup analysis result(%s, %s)";
                // The seven arguments follow the format order: the flag, both sizes (the second is
                // null when the dedup list is null), then the detected-issue pair and the dedup
                // pair.
                logRecord.logSevenArgs(logMessage, alwaysShowPostAnalysisMediumSheet, size, size2, oneStat, duplicateStatus, twoStat, duplicateStatus2);
                // The duplicate sheet needs exactly one detected issue and exactly one dedup
                // result marked DUPLICATE. Any other combination, such as one issue with zero
                // results or two results, falls through to the default sheet.
                if (detectedIssueList.size() == 1 && detectedIssuesDedupAnalysisList != null && detectedIssuesDedupAnalysisList.size() == 1) {
                    boolean isDuplicate;
                    DeviceStateMessage firstIssue = (DeviceStateMessage) detectedIssuesDedupAnalysisList.get(0);
                    DuplicateStatus status = DuplicateStatus.forNumber(firstIssue.timestamp);
                    if (status == null) {
                        status = DuplicateStatus.UNRECOGNIZED;
                    }
                    isDuplicate = status == DuplicateStatus.DUPLICATE;
                    if (isDuplicate) {
                        // Mode 3 and stage 3, with the duplicate issue attached, make up the
                        // duplicate sheet.
                        int mode = 3;
                        int stage = 3;
                        CustomBottomSheet bottomSheet = new CustomBottomSheet();
                        bottomSheet.mode = mode;
                        bottomSheet.stage = stage;
                        DeviceStateMessage duplicateIssue = (DeviceStateMessage) detectedIssuesDedupAnalysisList.get(0);
                        bottomSheet.setDetectedIssueInfo(duplicateIssue);
                        FragmentManager in = (FragmentManager) this.target;
                        // Uses the FragmentManager that the type-1 constructor stored in target,
                        // and returns so the default sheet is not shown as well.
                        bottomSheet.showUniqueBottomSheet(in);
                        return;
                    }
                }
                // Mode 2 and stage 2, with no issue info attached, make up the default sheet.
                int mode = 2;
                int stage = 2;
                CustomBottomSheet defaultBottomSheet = new CustomBottomSheet();
                defaultBottomSheet.mode = mode;
                defaultBottomSheet.stage = stage;
                FragmentManager manager = (FragmentManager) this.target;
                defaultBottomSheet.showUniqueBottomSheet(manager);
                return;
            }
            // Mirrors type 0 for BugIntentDialogActivity. The raw lists are passed without
            // LoadResult wrapping, and the companion-app timeout status is not checked.
            default: {
                List detectedIssueList = (List) ((ResultSource) this.source).getResult();
                BugIntentDialogActivity activity = (BugIntentDialogActivity) this.target;
                activity.showAndroidBugreports(detectedIssueList);
                List detectedIssueLabelList = (List) ((ResultSource) this.thirdSource).getResult();
                activity.showLatestBugreports(detectedIssueLabelList);
                List detectedFormattedIssueStringList = (List) this.secondSource.getResult();
                activity.showAppBugreports(detectedFormattedIssueStringList);
                List detectedIssueDetailedReportList = (List) ((ResultSource) this.issueList).getResult();
                activity.showCrossDeviceBugreports(detectedIssueDetailedReportList);
                activity.swipeRefreshLayout.i(false);
            }
        }
    }
}
