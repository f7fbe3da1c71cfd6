/*
 * Card with an upload-now button. A click on it, once bottomSheet is set, logs the action, cancels
 * auto-upload work for the sheet's selected report, starts a foreground service for that report
 * and dismisses the sheet.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.View;

public final class UploadNowViewHolder extends ViewHolder implements View.OnClickListener {
    public final View view;
    public GeminiStyleBottomSheet bottomSheet;

    public UploadNowViewHolder(View view) {
        super(view);
        this.view = view.findViewById(R.id.card_view);
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any other view id are ignored, as are clicks before bottomSheet is assigned.
        if (view.getId() == R.id.upload_now_button) {
            GeminiStyleBottomSheet geminiStyleBottomSheet = this.bottomSheet;
            if (geminiStyleBottomSheet != null) {
                LoggerFactory loggerFactory = GeminiStyleBottomSheet.LOG;
                (loggerFactory.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onUploadNow", 341, "GeminiStyleBottomSheet.java").log("onUploadNow");
                geminiStyleBottomSheet.logIssueAction(LogEventCode.AI_SEMANTIC_ANALYSIS_RESULT_FOUND_ACTION_UPLOAD_NOW);
                IssueReport issueReport = geminiStyleBottomSheet.selectedIssue;
                // Without a selected report there is no title to act on, so the sheet simply
                // closes.
                if (issueReport == null) {
                    (loggerFactory.atWarning()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onUploadNow", 344, "GeminiStyleBottomSheet.java").log("onUploadNow, userInput is null");
                    geminiStyleBottomSheet.dismiss();
                } else {
                    String str = issueReport.titleText;
                    (loggerFactory.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onUploadNow", 349, "GeminiStyleBottomSheet.java").log("onUploadNow, userInputId: %s", str);
                    // Scheduled auto-upload work for this title is cancelled before the explicit
                    // upload is started.
                    BetterBugHelper.cancelAutoUploadWork(geminiStyleBottomSheet.requireContext(), str);
                    // requireActivity() throws if the sheet is detached; the intent is built from
                    // the report title and the constant 8.
                    geminiStyleBottomSheet.requireActivity().startForegroundService(BugReportIntents3.createAiAnalysisStatusIntent(str, 8));
                    geminiStyleBottomSheet.dismiss();
                }
            }
        }
    }
}
