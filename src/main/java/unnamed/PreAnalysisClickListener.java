/*
 * Holds the six references a click needs, all final and set once in the constructor, and on each
 * click hands them unchanged to DetectedIssueUtil.runWithToast.
 */
package unnamed;

import android.view.View;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Logs the check-in, dismisses any sheet under the CustomBottomSheet tag unless the state is saved, then
 * passes all captured arguments to runWithToast.
 */
public final class PreAnalysisClickListener implements View.OnClickListener {
  public final DetectedIssueUtil owner;
  public final FragmentManager fragmentManager;
  public final List items;
  public final ManualDetectedIssuesLoader sheetConfig;
  public final ExecutorService executor;
  public final ResultsCallback callback;

  public PreAnalysisClickListener(
          final DetectedIssueUtil owner,
          final FragmentManager fragmentManager,
          final List items,
          final ManualDetectedIssuesLoader sheetConfig,
          final ExecutorService executor,
          final ResultsCallback callback) {
      this.owner = owner;
      this.fragmentManager = fragmentManager;
      this.items = items;
      this.sheetConfig = sheetConfig;
      this.executor = executor;
      this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Needs owner.eventLogger to be set. The action is logged before any dismissal.
        this.owner.eventLogger.logAction(LogEventCode.CHECK_IN_PRE_ANALYSIS_SHEET);
        BottomSheetFragment sheet = (BottomSheetFragment) this.fragmentManager.findFragmentByTag("CustomBottomSheet");
        // Dismissal is skipped while state is saved, but runWithToast is still called. This class
        // uses dismissSafely, where CustomBottomSheet calls dismiss.
        if (sheet != null && !this.fragmentManager.isStateSaved()) {
            sheet.dismissSafely();
        }
        this.owner.runWithToast(this.fragmentManager, this.items, this.sheetConfig, this.executor, this.callback);
    }

}
