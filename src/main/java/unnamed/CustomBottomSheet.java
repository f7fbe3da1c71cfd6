/*
 * Shows one detected issue next to a possible duplicate bug in a bottom sheet and acts on the
 * user's choice. setDetectedIssueInfo fills issueInfo and duplicateIssue and replaces absent parts
 * with default messages. onCreateView pulls the logger, executor and report helpers from the host
 * activity's component. Both must have run before onClick, whose branches dereference those
 * fields. Most onClick branches record the action, start the bug report service for
 * issueInfo.appName and dismiss, while the star row toggles a preference-backed set and leaves the
 * sheet open.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.common.inject.HasComponent;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class CustomBottomSheet extends BottomSheetFragment implements View.OnClickListener {

  /**
   * Static logger shared by every instance of the sheet.
   */
  public static final geb logger =
      geb.k("com/google/android/apps/betterbug/autodedup/CustomBottomSheet");
  /**
   * Null until setDetectedIssueInfo runs, and non-null after it, because a missing config becomes
   * FeedbackDetails.DEFAULT_INSTANCE. recordAction checks it for null, but startBugReportService
   * and the report branch read it directly, so they need it set.
   */
  public FeedbackDetails issueInfo;
  /**
   * The possible duplicate bug. updateStar replaces it wholesale with a newly built message rather
   * than editing it in place.
   */
  public BugReportDetails duplicateIssue;
  public View.OnClickListener clickListener;
  public TextView starLabel;
  public SwitchMaterial starSwitch;
  public IssueServiceClient sessionStore;
  gnx executor;
  public ChangeNotifier preferences;
  DetectedIssueUtil reportBuilder;
  MetricsLogger eventLogger;
  /**
   * The defaults give stage 1 and mode 0. isStarredMode needs both to be 2, and the new-issue
   * branch gives its follow-up sheet 3 and 4.
   */
  public int stage = 1;
  public int mode = 0;

  /**
   * Needs issueInfo set and the fragment attached, since getActivity() supplies the context that
   * starts the service. Each branch calls it after recording its own action and before dismiss.
   */
  private void startBugReportService() {
    Intent bugReportServiceIntent = ServiceApi2.detectedIssueIntent(issueInfo.appName);
    getActivity().startService(bugReportServiceIntent);
  }

  /**
   * Upper-cases the first char and lower-cases the rest with Locale.US, so "hELLO" becomes "Hello"
   * whatever the device locale. An empty string throws StringIndexOutOfBoundsException and null
   * throws NullPointerException.
   */
  public static String capitalize(final String input) {
    return input.substring(0, 1).toUpperCase(Locale.US)
        + input.substring(1).toLowerCase(Locale.US);
  }

  /**
   * Chooses between two string resources by isStar. requireContext() throws IllegalStateException
   * if the fragment is not attached.
   */
  private String starText(boolean isStar) {
    int previewTextResId;
    if (isStar) {
      previewTextResId = 2131953369;
    } else {
      previewTextResId = 2131953371;
    }
    return requireContext().getString(previewTextResId);
  }

  /**
   * Throws ClassCastException unless the host activity implements HasComponent and its component
   * is a ComponentHolder. Every dependency that onClick and recordAction use is assigned here, so
   * neither may run before the view is created.
   */
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    ComponentHolder component = (ComponentHolder) ((HasComponent) getActivity()).getComponent();
    eventLogger = component.metricsLogger();
    sessionStore = component.issueServiceClient();
    executor = component.getListeningExecutor();
    preferences = component.changeNotifier();
    Context context = component.context();
    // prepare() runs after the four fields are set and before DetectedIssueUtil is constructed
    // from eight further component values.
    component.prepare();
    reportBuilder =
        new DetectedIssueUtil(
            context,
            component.databaseHelper(),
            component.appInfoUtil(),
            component.uploadHelper(),
            component.bugTracker(),
            component.metricsLogger(),
            component.componentRegistry(),
            component.profileFeatures());

    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(2131558514, container, false);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The show listener gets both this sheet and the dialog the base class built, and it runs each
    // time the dialog appears.
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(new BottomSheetShowListener(this, dialog));
    return dialog;
  }

  /** Logs the chosen action, tagged with the entry's timestamp when an entry is set. */
  public void recordAction(LogEventCode action) {
    // Builds an IssueListQuery whose ownerFilter is a CounterMessage carrying action.getNumber(),
    // and sets flag bit 0x4 beside it. The same guard comes before every field write on each
    // builder.
    hzp filter = IssueListQuery.DEFAULT_INSTANCE.t();
    hzp number = CounterMessage.defaultInstance.t();
    if (!number.b.I()) {
      number.o();
    }
    ((CounterMessage) number.b).count = action.getNumber();
    if (!number.b.I()) {
      number.o();
    }
    CounterMessage.setTypeToOne((CounterMessage) number.b);
    if (!filter.b.I()) {
      filter.o();
    }
    IssueListQuery query = (IssueListQuery) filter.b;
    query.ownerFilter = (CounterMessage) number.l();
    query.flags |= 4;

    // Without issueInfo, only the counter part is sent. With it, a CodeTimestampMessage holds
    // NotificationHelper.adjustIndex(56) and the imeInfo timestamp, falling back to
    // EventRecord.defaultInstance when imeInfo is null. Flag 0x20 is then added, so flags carries
    // 0x4 | 0x20 = 0x24.
    if (issueInfo != null) {
      hzp timestamp = CodeTimestampMessage.defaultInstance.t();
      if (!timestamp.b.I()) {
        timestamp.o();
      }
      ((CodeTimestampMessage) timestamp.b).code = NotificationHelper.adjustIndex(56);
      EventRecord imeInfo = issueInfo.imeInfo;
      long timestampMillis = (imeInfo == null ? EventRecord.defaultInstance : imeInfo).timestampMillis;
      if (!timestamp.b.I()) {
        timestamp.o();
      }
      ((CodeTimestampMessage) timestamp.b).timestamp = timestampMillis;
      if (!filter.b.I()) {
        filter.o();
      }
      IssueListQuery componentQuery = (IssueListQuery) filter.b;
      componentQuery.componentFilter = (CodeTimestampMessage) timestamp.l();
      componentQuery.flags |= 0x20;
    }

    // Sent through eventLogger.logEvent. The i_am_affected branch of onClick builds the same query
    // inline but sends it through logInteraction instead.
    eventLogger.logEvent((IssueListQuery) filter.l());
  }

  /**
   * entry must be non-null. A null state or config is swapped for a default instance, so later
   * reads of duplicateIssue and issueInfo fields cannot hit null.
   */
  public void setDetectedIssueInfo(final DeviceStateMessage entry) {
    duplicateIssue =
        entry.state == null ? BugReportDetails.defaultInstance : entry.state;
    issueInfo =
        entry.config == null
            ? FeedbackDetails.DEFAULT_INSTANCE
            : entry.config;

    // Priority, severity and status numbers that match no enum constant are logged as
    // UNRECOGNIZED, and a missing start time is logged as Timestamp.DEFAULT_INSTANCE. Logging
    // changes none of the fields.
    logger
        .d()
        .i(
            "com/google/android/apps/betterbug/autodedup/CustomBottomSheet",
            "setDetectedIssueInfo",
            314,
            "CustomBottomSheet.java")
        .K(
            "setDetectedIssueInfo, getPossibleDuplicateIssue, issueId: %s, title: %s,createdTime: %s, voteCount: %s, priority: %s, severity: %s, status: %s,"
                + " duplicateReason: %s",
            duplicateIssue.issueId,
            duplicateIssue.name,
            duplicateIssue.start == null ? Timestamp.DEFAULT_INSTANCE : duplicateIssue.start,
            duplicateIssue.duration,
            BugPriority.forNumber(duplicateIssue.priority) == null
                ? BugPriority.UNRECOGNIZED
                : BugPriority.forNumber(duplicateIssue.priority),
           BugSeverity.forNumber(duplicateIssue.severity) == null
               ? BugSeverity.UNRECOGNIZED
               : BugSeverity.forNumber(duplicateIssue.severity),
            IssueStatus.forNumber(duplicateIssue.status) == null
                ? IssueStatus.UNRECOGNIZED : IssueStatus.forNumber(duplicateIssue.status),
            duplicateIssue.duplicateReason);

    logger
        .d()
        .i(
            "com/google/android/apps/betterbug/autodedup/CustomBottomSheet",
            "setDetectedIssueInfo",
            325,
            "CustomBottomSheet.java")
        .C(
            "reviewDropBoxManagerEntry, entryId: %s, entryTitle: %s",
            issueInfo.appName, issueInfo.screenshotPath);
  }

  /**
   * Any sheet already under the same tag is dismissed first, so at most one is shown; when the
   * state is saved or the manager destroyed nothing is shown and an error is logged.
   */
  public void showUniqueBottomSheet(final FragmentManager manager) {
    // Uses the same fixed tag that PreAnalysisClickListener searches for.
    BottomSheetFragment dialog = (BottomSheetFragment) manager.findFragmentByTag("CustomBottomSheet");
    if (dialog != null && !manager.isStateSaved()) {
      dialog.dismiss();
    }
    // isStateSaved is checked again because committing a fragment transaction after state is saved
    // throws IllegalStateException. A destroyed manager also rules the transaction out.
    if (!manager.isStateSaved() && !manager.isDestroyed()) {
      p(manager, "CustomBottomSheet");
    } else {
      logger
          .f()
          .i(
              "com/google/android/apps/betterbug/autodedup/CustomBottomSheet",
              "showUniqueBottomSheet",
              350,
              "CustomBottomSheet.java")
          .q("Illegal state to call DialogFragment.show()");
    }
  }

  /**
   * Requires starLabel and starSwitch to be set. duplicateIssue is rebuilt through a builder
   * obtained from it, with enabled = isStar and presence bit 0x20 set, and the field is reassigned
   * to the built message.
   */
  public void updateStar(boolean isStar) {
    hzp builder = (hzp) duplicateIssue.a(5, null);
    builder.r(duplicateIssue);
    if (!builder.b.I()) {
      builder.o();
    }
    BugReportDetails updated = (BugReportDetails) builder.b;
    updated.bitField0_ |= 0x20;
    updated.enabled = isStar;
    duplicateIssue = (BugReportDetails) builder.l();

    // The text and the content description come from the same starText call, so accessibility
    // services read what is shown. The left drawable toggles between two icons and the switch
    // mirrors isStar.
    starLabel.setText(starText(isStar));
    starLabel.setContentDescription(starText(isStar));
    starLabel.setCompoundDrawablesWithIntrinsicBounds(isStar ? 2131231162 : 2131231161, 0, 0, 0);
    starSwitch.setChecked(isStar);
  }

  /**
   * True only for (2, 2). The defaults (1, 0) and the follow-up sheet's (3, 4) both give false.
   */
  public boolean isStarredMode() {
    return stage == 2 && mode == 2;
  }

  /**
   * Dispatches on the tapped view's id, and an id that matches no branch does nothing. Every
   * branch except the star toggle dismisses this sheet at the end.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.new_issue_layout) {
      recordAction(LogEventCode.DEDUPLICATION_RESULT_FOUND_ACTION_NOT_MATCHED);

      // The follow-up sheet gets stage 3 and mode 4 and is shown under the shared tag. Only after
      // that does it receive the same issueInfo and duplicateIssue references held here.
      CustomBottomSheet fragment = new CustomBottomSheet();
      fragment.stage = 3;
      fragment.mode = 4;
      fragment.showUniqueBottomSheet(getHostActivity().getSupportFragmentManager());

      FeedbackDetails entry = issueInfo;
      BugReportDetails issue = duplicateIssue;

      fragment.issueInfo = entry;
      fragment.duplicateIssue = issue;
      dismiss();

    } else if (v.getId() == R.id.add_info_layout) {
      recordAction(LogEventCode.DEDUPLICATION_RESULT_FOUND_ACTION_ADD_INFO);

      // The existing bug is identified by duplicateIssue.issueId as a decimal string, so 1234
      // becomes "1234", and a boolean extra is set to true.
      Intent intent = BugReportIntents.createExistingBugIntent(Long.toString(duplicateIssue.issueId));
      intent.putExtra("EXTRA_REQUIRE_BUGREPORT_FROM_ADD_INFO", true);
      startActivity(intent);

      startBugReportService();
      dismiss();

    } else if (v.getId() == R.id.i_am_affected_layout) {
      // Builds the same query as recordAction, inlined here so it goes to logInteraction rather
      // than logEvent.
      LogEventCode action = LogEventCode.DEDUPLICATION_RESULT_FOUND_ACTION_I_AM_AFFECTED;
      hzp filter = IssueListQuery.DEFAULT_INSTANCE.t();
      hzp number = CounterMessage.defaultInstance.t();
      if (!number.b.I()) {
        number.o();
      }
      ((CounterMessage) number.b).count = action.getNumber();
      if (!number.b.I()) {
        number.o();
      }
      CounterMessage.setTypeToOne((CounterMessage) number.b);
      if (!filter.b.I()) {
        filter.o();
      }
      IssueListQuery query = (IssueListQuery) filter.b;
      query.ownerFilter = (CounterMessage) number.l();
      query.flags |= 4;
      if (issueInfo != null) {
        hzp timestamp2 = CodeTimestampMessage.defaultInstance.t();
        if (!timestamp2.b.I()) {
          timestamp2.o();
        }
        ((CodeTimestampMessage) timestamp2.b).code = NotificationHelper.adjustIndex(56);
        EventRecord imeInfo = issueInfo.imeInfo;
        long timestampMillis = (imeInfo == null ? EventRecord.defaultInstance : imeInfo).timestampMillis;
        if (!timestamp2.b.I()) {
          timestamp2.o();
        }
        ((CodeTimestampMessage) timestamp2.b).timestamp = timestampMillis;
        if (!filter.b.I()) {
          filter.o();
        }
        IssueListQuery componentQuery = (IssueListQuery) filter.b;
        componentQuery.componentFilter = (CodeTimestampMessage) timestamp2.l();
        componentQuery.flags |= 0x20;
      }
      eventLogger.logInteraction((IssueListQuery) filter.l());
      // SwitchRunnable is given this sheet and the value 11 and queued on the listening executor.
      // Its future is not awaited.
      executor.submit(new SwitchRunnable(this, 11));
      startBugReportService();
      dismiss();

    } else if (v.getId() == R.id.star_issue_layout) {
      // The stored set is wrapped in a new HashSet because the set that getStringSet returns must
      // not be modified, so all edits go to the new set.
      Set<String> starredIssues =
          new HashSet<>(PrefsUtil.getDefaultSharedPreferences(requireContext()).getStringSet("KEY_STARRED_DUPLICATE_ISSUES", new HashSet<String>()));
      boolean isStarred = starredIssues.contains(Long.toString(duplicateIssue.issueId));
      // Toggles membership. With a stored set of {"42"} and issueId 42, isStarred is true and
      // toStar false, so "42" is removed and UNSUBSCRIBE is recorded.
      boolean toStar = !isStarred;

      logger
          .d()
          .i(
              "com/google/android/apps/betterbug/autodedup/CustomBottomSheet",
              "onClick",
              421,
              "CustomBottomSheet.java")
          .F(
              "onClick, star_issue_layout, duplicate issue: %d, toStar: %b, starredIssuesSet size:"
                  + " %d",
              duplicateIssue.issueId,
              toStar,
              starredIssues.size());

      if (!isStarred) {
        starredIssues.add(Long.toString(duplicateIssue.issueId));
        recordAction(LogEventCode.DEDUPLICATION_RESULT_FOUND_ACTION_SUBSCRIBE);

      } else {
        starredIssues.remove(Long.toString(duplicateIssue.issueId));
        recordAction(LogEventCode.DEDUPLICATION_RESULT_FOUND_ACTION_UNSUBSCRIBE);
      }

      // apply() writes the whole updated set back asynchronously. updateStar then changes the UI
      // at once, without waiting for the write or for the SwitchFlagRunnable queued with toStar.
      PrefsUtil.getDefaultSharedPreferences(requireContext()).edit().putStringSet("KEY_STARRED_DUPLICATE_ISSUES", starredIssues).apply();
      executor.submit(new SwitchFlagRunnable(this, toStar, 2));
      updateStar(toStar);

    } else if (v.getId() == R.id.ignore_issue_layout) {
      recordAction(LogEventCode.DEDUPLICATION_RESULT_REJECTED_ACTION_IGNORE);

      startBugReportService();
      dismiss();

    } else if (v.getId() == R.id.report_issue_layout) {
      // Builds a new report from issueInfo through createUserInput, sets versionId from
      // ErrorLogUtil.encodeEnum(4) and targetText to the duplicate's id string, then opens the
      // saved-input screen with it.
      recordAction(LogEventCode.DEDUPLICATION_RESULT_REJECTED_ACTION_REPORT_NEW_ISSUE);

      hzp builder = reportBuilder.createUserInput(issueInfo);
      if (!builder.b.I()) {
        builder.o();
      }
      IssueReport report = (IssueReport) builder.b;
      report.versionId = ErrorLogUtil.encodeEnum(4);
      String issueId = Long.toString(duplicateIssue.issueId);
      if (!builder.b.I()) {
        builder.o();
      }
      IssueReport target = (IssueReport) builder.b;
      target.targetText = issueId;
      startActivity(BugReportIntents.createSavedInputIntent((IssueReport) builder.l()));
      startBugReportService();

      dismiss();
    }
  }
}
