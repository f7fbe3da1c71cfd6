/*
 * Reloads four issue lists (recently filed, top platform, top app and top droidfood) and joins
 * them. Each loader starts on the host's executor. whenAllComplete waits for all four, and
 * CollectedIssuesCallback then receives each source separately so it can read every result. The
 * mode selects the host type, the providers, the metric event and the flag passed to the
 * collector.
 */
package unnamed;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

public final class RefreshIssueListCallback implements Runnable2 {
   /**
    * Zero means the host is a BugIntentDialogActivity (the share modal). Any other value means a
    * BugsListActivity. A host of the wrong type fails with ClassCastException.
    */
   private final int mode;
   public final BetterBugBaseActivity host;

    public RefreshIssueListCallback(BetterBugBaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onRefresh() {
        if (this.mode != 0) {

            (BugsListActivity.LOGGER.d())
                    .i("com/google/android/apps/betterbug/bugslist/BugsListActivity", "refreshIssueList", 808, "BugsListActivity.java")
                    .q("refreshIssueList");
            BetterBugBaseActivity host = this.host;
            BugsListActivity activity = (BugsListActivity)host;
            // Uses the list-screen event, unlike the share branch, which logs
            // REFRESH_ISSUES_IN_SHARE_MODAL.
            activity.metricsLogger.logEvent(LogEventCode.REFRESH_ISSUES);
            // All four loaders share backgroundExecutor.
            ResultSource recentIssues = IssueLoaders.loadRecentFiledIssues(host, ((RecentFiledIssuesLoaderFactory)activity.recentFiledIssuesProvider)
                    .get(), activity.backgroundExecutor);
            ResultSource platformIssues = IssueLoaders.loadTopPlatformIssues(host, ((TopPlatformIssuesLoaderFactory)activity.topPlatformIssuesProvider).get(), activity.backgroundExecutor);
            ResultSource appIssues = IssueLoaders.loadTopAppIssues(host, ((TopAppIssuesLoaderFactory)activity.top1pAppIssuesProvider).get(), activity.backgroundExecutor);
            ResultSource droidfoodIssues = IssueLoaders.loadTopDroidfoodIssues(host, ((TopDroidfoodIssuesLoaderFactory)activity.topDroidfoodIssuesProvider).get(), activity.backgroundExecutor);
            // The combined source completes only after every loader has finished, so the callback
            // never sees a partial set.
            ResultSource allIssues = ResultSource.whenAllComplete(new ResultSource[]{recentIssues, platformIssues, appIssues, droidfoodIssues});
            // The trailing 0 marks the list-screen origin. The share-modal branch passes 2.
            allIssues.r(new CollectedIssuesCallback(host, recentIssues, platformIssues, appIssues, droidfoodIssues, 0));
            return;
        } else {

            (BugIntentDialogActivity.logger
                    .d())
                    .i("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "refreshIssueList", 554, "BugIntentDialogActivity.java")
                    .q("refresh issue list");
            BetterBugBaseActivity host = this.host;
            BugIntentDialogActivity activity = (BugIntentDialogActivity)host;
            activity.metricsLogger.logEvent(LogEventCode.REFRESH_ISSUES_IN_SHARE_MODAL);
            ResultSource recentIssues;
            // The share modal uses its own providers and its executor field in place of
            // backgroundExecutor, but loads the same four lists in the same order.
            recentIssues = IssueLoaders.loadRecentFiledIssues(host, ((RecentFiledIssuesLoaderFactory)activity.recentFiledIssuesLoaderProvider).get(), activity.executor);
            ResultSource platformIssues;
            platformIssues = IssueLoaders.loadTopPlatformIssues(host, ((TopPlatformIssuesLoaderFactory)activity.topPlatformIssuesLoaderProvider).get(), activity.executor);
            ResultSource appIssues;
            appIssues = IssueLoaders.loadTopAppIssues(host, ((TopAppIssuesLoaderFactory)activity.topAppIssuesLoaderProvider).get(), activity.executor);
            ResultSource droidfoodIssues;
            droidfoodIssues = IssueLoaders.loadTopDroidfoodIssues(host, ((TopDroidfoodIssuesLoaderFactory)activity.topDroidfoodIssuesLoaderProvider).get(), activity.executor);
            ResultSource allIssues = ResultSource.whenAllComplete(new ResultSource[]{recentIssues, platformIssues, appIssues, droidfoodIssues});
            allIssues.r(new CollectedIssuesCallback(host, recentIssues, platformIssues, appIssues, droidfoodIssues, 2));
        }
    }
}
