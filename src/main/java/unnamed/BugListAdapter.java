/*
 * Plain bug list adapter that passes all ten dependencies unchanged to BugsListBaseAdapter and
 * differs from it only by returning false from shouldShowHeader, so no header is shown.
 */
package unnamed;

public final class BugListAdapter extends BugsListBaseAdapter {
    public BugListAdapter(AppContext activity, TimeToTextUtil timeToTextUtil, MetricsLogger metricsLogger, ProfileFeatures profileFeatures, TestManager analytics2, FileBugUtil bugStore, BugReportProgressManager configStore, TestProgressManager connectivity, HeartBeatStore cache, CrossDeviceIssueUtil accounts) {
        super(activity, timeToTextUtil, metricsLogger, profileFeatures, analytics2, bugStore, configStore, connectivity, cache, accounts);
    }

    @Override
    public final boolean shouldShowHeader() {
        return false;
    }
}
