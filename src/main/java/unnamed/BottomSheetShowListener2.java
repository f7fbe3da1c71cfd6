/*
 * When the sheet's dialog appears and the sheet has known issues, this reshapes the dialog into a
 * duplicate-issues panel. It sizes the design_bottom_sheet view from the display height and
 * inflates gemini_dialog into the log container. It fills the panel's two texts and wires a
 * RecyclerView with a DuplicateIssuesAdapter and a helper, then makes the dialog non-cancelable
 * and sets up its BottomSheetBehavior. It reads knownIssues and selectedIssue from the
 * GeminiStyleBottomSheet and writes the list view, adapter and layout manager back onto it.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds the sheet and its dialog so onShow can read the sheet's state and write its list fields
 * back.
 */
public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {
  public final GeminiStyleBottomSheet bottomSheet;
  public final android.app.Dialog dialog;

  public BottomSheetShowListener2(
      GeminiStyleBottomSheet geminiStyleBottomSheet, android.app.Dialog geminiDialog) {
    this.bottomSheet = geminiStyleBottomSheet;
    this.dialog = geminiDialog;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    int i;
    android.app.Dialog geminiDialog = this.dialog;
    GeminiStyleBottomSheet geminiStyleBottomSheet = this.bottomSheet;
    // Despite its name this is the display height in pixels; both sizes set below derive from it.
    int navigationBarColor = geminiDialog.getContext().getResources().getDisplayMetrics().heightPixels;
    View findViewById =
        geminiDialog.findViewById(R.id.design_bottom_sheet);
    // Without the design_bottom_sheet view, or with no known issues, the dialog shows unchanged
    // and stays cancelable.
    if (findViewById != null) {
      AnswerList answerList = geminiStyleBottomSheet.knownIssues;
      if (!(answerList == null || answerList.isEmpty())) {
        findViewById.setBackgroundResource(
            R.drawable.gemini_dialog_bg);
        // Two thirds of the display height: 2400 px gives (2400 + 2400) / 3 = 1600, which is also
        // passed to N.X below.
        i = ((navigationBarColor + navigationBarColor) / 3);
        findViewById.getLayoutParams().height = i;
        findViewById.requestLayout();
        FrameLayout frameLayout =
            (FrameLayout) findViewById.findViewById(R.id.debugdrawer_log_container);
        // If the container is missing, nothing is inflated, but the sheet is still resized and
        // made non-cancelable below.
        if (frameLayout != null) {
          // The help text gets the known-issue count and the selected issue's actualText. The
          // second text gets the minutes since its updateTime, or ibt.a when unset, with the
          // expiration turned into minutes, e.g. 1,800,000 / 60000 = 30. With no selected issue,
          // the actualText part and the whole second text are empty.
          View inflate =
              LayoutInflater.from(geminiDialog.getContext())
                  .inflate(
                      R.layout.gemini_dialog,
                      frameLayout,
                      false);
          ((TextView) inflate.findViewById(R.id.help))
              .setText(
                  geminiStyleBottomSheet
                      .getContext()
                      .getString(
                          R.string.duplicate_issue_findings,
                          String.valueOf(geminiStyleBottomSheet.knownIssues.size()),
                          geminiStyleBottomSheet.selectedIssue == null
                              ? ""
                              : geminiStyleBottomSheet.selectedIssue.actualText));
          ((TextView) inflate.findViewById(R.id.fetch_more_children)).setText(
              geminiStyleBottomSheet.selectedIssue == null
                  ? ""
                  : geminiStyleBottomSheet
                      .getContext()
                      .getString(
                          R.string.analyzed_minutes_ago,
                          Integer.valueOf(
                              TimeToTextUtil.getMinutesFromNow(
                                  ((geminiStyleBottomSheet.selectedIssue.updateTime == null
                                  ? ibt.a
                                  : geminiStyleBottomSheet.selectedIssue.updateTime).seconds),
                              (int)
                                  (AutoDetectingControlAccess.getAiSemanticAnalysisNotificationExpirationMillis()
                                      / 60000)))));
          // These three sheet fields are first set here, so they stay null until the dialog is
          // shown with known issues.
          geminiStyleBottomSheet.issuesRecyclerView =
              (RecyclerView)
                  inflate.findViewById(R.id.edges);
          geminiStyleBottomSheet.issuesAdapter =
              new DuplicateIssuesAdapter(geminiStyleBottomSheet.getContext(),
                  geminiStyleBottomSheet.knownIssues);
          // The sheet receives the adapter's callbacks through issueListener, so it must be of
          // that listener's type.
          geminiStyleBottomSheet.issuesAdapter.issueListener =
              geminiStyleBottomSheet;
          geminiStyleBottomSheet.issuesRecyclerView.V(geminiStyleBottomSheet.issuesAdapter);
          geminiStyleBottomSheet.layoutManager =
              new LinearLayoutManager(0);
          geminiStyleBottomSheet.issuesRecyclerView.W(geminiStyleBottomSheet.layoutManager);
          // If the helper already points at this view nothing changes; otherwise it is unhooked
          // from any previous view and bound to this one.
          SnapAttacher linearSnapHelper = new kd();
          RecyclerView recyclerView = geminiStyleBottomSheet.issuesRecyclerView;
          RecyclerView recyclerView2 = linearSnapHelper.recyclerView;
          if (recyclerView2 != recyclerView) {
            if (recyclerView2 != null) {
              // Unhooking passes the helper's scrollListener to au and clears the old view's E, so
              // that view no longer refers to the helper.
              recyclerView2.au(linearSnapHelper.scrollListener);
              RecyclerView recyclerView3 = linearSnapHelper.recyclerView;
              recyclerView3.E = null;
            }
            linearSnapHelper.recyclerView = recyclerView;
            RecyclerView recyclerView4 = linearSnapHelper.recyclerView;
            if (recyclerView4 != null) {
              // A view whose E is already set cannot take a second helper; this throws
              // IllegalStateException instead of replacing it.
              if (recyclerView4.E != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
              }
              recyclerView4.at(linearSnapHelper.scrollListener);
              RecyclerView recyclerView5 = linearSnapHelper.recyclerView;
              recyclerView5.E = linearSnapHelper;
              new Scroller(recyclerView5.getContext(), new DecelerateInterpolator());
              linearSnapHelper.attachToRecyclerView();
            }
          }
          // Posted to the view's queue, so LoadTask runs after onShow returns rather than during
          // it.
          geminiStyleBottomSheet
              .issuesRecyclerView.post(
                  new LoadTask(geminiStyleBottomSheet, 6));
          // Clearing first keeps a single inflated panel in the container.
          frameLayout.removeAllViews();
          frameLayout.addView(inflate);
        }
        // Back press and touches outside the sheet no longer cancel the dialog.
        geminiDialog.setCancelable(false);
        geminiDialog.setCanceledOnTouchOutside(false);
        BottomSheetBehavior N = BottomSheetBehavior.N(findViewById);
        findViewById
            .findViewById(R.id.draggable_frame)
            .setOnClickListener(
                new ClickDispatcher(geminiStyleBottomSheet, 10, null));
        // The behavior gets the two-thirds height i and, through T, one third of the display
        // height, e.g. 800 px for 2400.
        N.X(i, true);
        N.Y(3);
        N.U(false);
        N.T(navigationBarColor / 3);
        N.w = false;
      }
    }
  }
}
