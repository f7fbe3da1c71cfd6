/*
 * Bug-list adapter that passes all ten collaborators unchanged to BugsListBaseAdapter and adds
 * only one behaviour of its own: it reports that no list header should be shown.
 */
package unnamed;

public final class DefaultBugReportController extends BugsListBaseAdapter {
    public DefaultBugReportController(
            AppContext appContext,
            TimeToTextUtil timeToTextUtil,
            final MetricsLogger metricsLogger,
            ProfileFeatures profileFeatures,
            TestManager testManager,
            final FileBugUtil fileBugUtil,
            BugReportProgressManager bugReportProgressManager,
            TestProgressManager testProgressManager,
            HeartBeatStore heartBeatStore,
            CrossDeviceIssueUtil crossDeviceIssueUtil) {
        super(
                appContext,
                timeToTextUtil,
                metricsLogger,
                profileFeatures,
                testManager,
                fileBugUtil,
                bugReportProgressManager,
                testProgressManager,
                heartBeatStore,
                crossDeviceIssueUtil);
    }

  /**
   * Returns false on every call, so any code asking this adapter whether to draw a header is told
   * not to.
   */
  @Override
  public final boolean shouldShowHeader() {
    return false;
  }
}
