/*
 * Adapter that takes all of its list behaviour from BugsListBaseAdapter and passes its ten
 * dependencies straight through. It differs only in forcing shouldShowHeader to true.
 */
package unnamed;

public final class AlwaysEnabledBugsList extends BugsListBaseAdapter {

    public AlwaysEnabledBugsList(AppContext context, TimeToTextUtil timeToTextUtil, MetricsLogger metricsLogger, ProfileFeatures features, TestManager testManager, FileBugUtil fileBugUtil, BugReportProgressManager manager, TestProgressManager progressManager, HeartBeatStore heartBeatStore, CrossDeviceIssueUtil crossDeviceIssueUtil) {
        super(context, timeToTextUtil, metricsLogger, features, testManager, fileBugUtil, manager, progressManager, heartBeatStore, crossDeviceIssueUtil);
    }

    @Override
    public final boolean shouldShowHeader() {
        // Unconditional: no state or dependency is consulted before answering.
        boolean result = true;
        return result;
    }
}
