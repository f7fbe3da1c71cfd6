/*
 * Bottom sheet fragment that presents duplicate-issue findings for a selected issue. onCreateView
 * pulls its collaborators from the hosting activity's component. onCreateDialog hands the dialog
 * to BottomSheetShowListener2, which builds the panel from knownIssues and selectedIssue at show
 * time. logIssueAction records a metric query tagged with the selected issue, and
 * showUniqueBottomSheet shows the sheet under a fixed tag.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.common.inject.HasComponent;

public final class GeminiStyleBottomSheet extends BottomSheetFragment {

  public static final geb LOG =
      geb.k("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet");
  public ChangeNotifier eventBus;
  MetricsLogger bugsEventLogger;
  public IssueServiceClient starIssueController;
  ListeningExecutor analyticsLogger;
  /**
   * Read by BottomSheetShowListener2 when the dialog appears; null or empty leaves the dialog
   * plain, so set it before showing.
   */
  public AnswerList knownIssues;
  public DatabaseHelper bugsRepository;
  /**
   * When null, the dialog texts leave out issue details and logIssueAction skips the component
   * filter.
   */
  public IssueReport selectedIssue;
  /**
   * This and the list view and layout manager below are filled by BottomSheetShowListener2, not by
   * this class.
   */
  public DuplicateIssuesAdapter issuesAdapter;
  public RecyclerView issuesRecyclerView;
  LinearLayoutManager layoutManager;
  public IssueBodyCreator clearcutLogger;
  public ProfileFeatures resourceCache;

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // The activity must implement HasComponent and getComponent() must return a ComponentHolder, otherwise
    // this throws ClassCastException.
    ComponentHolder mainActivityComponent = (ComponentHolder) ((HasComponent)
        getActivity()).getComponent();
    // Every collaborator field is assigned here, so methods that use them, such as logIssueAction,
    // need onCreateView to have run.
    this.bugsEventLogger = mainActivityComponent.getMetricsLogger();
    this.eventBus = mainActivityComponent.getChangeNotifier();
    this.starIssueController = mainActivityComponent.getIssueServiceClient();
    this.analyticsLogger = mainActivityComponent.getListeningExecutor();
    mainActivityComponent.prepare();
    this.bugsRepository = mainActivityComponent.getDatabaseHelper();
    this.clearcutLogger = mainActivityComponent.getIssueBodyCreator();
    this.resourceCache = mainActivityComponent.getProfileFeatures();
    return layoutInflater.inflate(R.layout.reprehensionderits, viewGroup, false);
  }

  @Override
  public final Dialog onCreateDialog(Bundle bundle) {
    // The listener is set before returning, so it is
    // in place when the dialog is shown.
    Dialog onCreateDialog = super.onCreateDialog(bundle);
    Dialog geminiDialog = onCreateDialog;
    geminiDialog.setOnShowListener(new BottomSheetShowListener2(this, geminiDialog));
    return onCreateDialog;
  }

  /**
   * Sends one query message per action: ownerFilter carries the event number and, when an issue is
   * selected, componentFilter carries a hash of its title.
   */
  public final void logIssueAction(LogEventCode metricEvent) {
    MessageBuilder builder = IssueListQuery.DEFAULT_INSTANCE.t();
    MessageBuilder builder2 = CounterMessage.defaultInstance.t();
    int number = metricEvent.getNumber();
    if (!builder2.instance.I()) {
      builder2.copyOnWrite();
    }
    CounterMessage counterMessage = (CounterMessage) builder2.instance;
    // count holds the metric event's number, e.g. an event whose getNumber is 7 stores 7.
    counterMessage.count = number;
    if (!builder2.instance.I()) {
      builder2.copyOnWrite();
    }
    CounterMessage counterMessage2 = (CounterMessage) builder2.instance;
    CounterMessage.setTypeToOne(counterMessage2);
    if (!builder.instance.I()) {
      builder.copyOnWrite();
    }
    IssueListQuery issueListQuery = (IssueListQuery) builder.instance;
    CounterMessage counterMessage3 = (CounterMessage) builder2.build();
    issueListQuery.ownerFilter = counterMessage3;
    // Bit 4 marks ownerFilter as present; bit 32 below does the same for componentFilter.
    issueListQuery.flags |= 4;
    if (selectedIssue != null) {
      MessageBuilder builder3 = CodeTimestampMessage.defaultInstance.t();
      if (!builder3.instance.I()) {
        builder3.copyOnWrite();
      }
      CodeTimestampMessage codeTimestampMessage = (CodeTimestampMessage) builder3.instance;
      codeTimestampMessage.code = NotificationHelper.adjustIndex(57);
      IssueReport issue = selectedIssue;
      // String.hashCode widened to long keeps its sign, e.g. -5 stays -5L, and equal titles always
      // give equal values.
      long hashCode = issue.titleText.hashCode();
      if (!builder3.instance.I()) {
        builder3.copyOnWrite();
      }
      CodeTimestampMessage codeTimestampMessage2 = (CodeTimestampMessage) builder3.instance;
      codeTimestampMessage2.timestamp = hashCode;
      if (!builder.instance.I()) {
        builder.copyOnWrite();
      }
      IssueListQuery issueListQuery2 = (IssueListQuery) builder.instance;
      CodeTimestampMessage codeTimestampMessage3 = (CodeTimestampMessage) builder3.build();
      issueListQuery2.componentFilter = codeTimestampMessage3;
      issueListQuery2.flags |= 32;
    }
    // Needs bugsEventLogger from onCreateView, or this call fails with a NullPointerException.
    this.bugsEventLogger.logQuery((IssueListQuery) builder.build());
  }

  /**
   * Keeps at most one sheet tagged "CustomBottomSheet". An existing one is dismissed first unless
   * the state is saved.
   */
  public final void showUniqueBottomSheet(FragmentManager fragmentManager) {
    BottomSheetFragment bottomSheetFragment =
        (BottomSheetFragment)
            fragmentManager.findFragmentByTag("CustomBottomSheet");
    if (bottomSheetFragment != null && !fragmentManager.isStateSaved()) {
      bottomSheetFragment.dismissSafely();
    }
    // In this state nothing is shown and only a log is written. If the manager is only destroyed,
    // the old sheet was still dismissed above.
    if (fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
      ((LogBuilder)
              ((LogBuilder) LOG.f())
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet",
                      "showUniqueBottomSheet",
                      185,
                      "GeminiStyleBottomSheet.java"))
          .log("Illegal state to call DialogFragment.show()");
      return;
    }
    // Uses the same tag the lookup searches, so a later call finds and dismisses this sheet.
    show(fragmentManager, "CustomBottomSheet");
  }
}
