/*
 * Holds one AI-suggested duplicate issue card and turns clicks on its buttons into actions on the
 * owning GeminiStyleBottomSheet. The binder must set issue and bottomSheet before clicks have any
 * effect, and statusText and starSwitch before updateStarState runs. The vote, star and add-info
 * paths log an action code and cancel pending auto-upload work keyed by the sheet's selected
 * report title. When that report is null, the vote and add-info paths only dismiss the sheet, and
 * the star path dismisses it but still updates the star. The not-matched path only scrolls the
 * sheet's list. Starred issues are kept in shared preferences as a set of issue ids stored as
 * strings, and the switch and status text mirror that set.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashSet;
import java.util.Set;

public final class AiSuggestionViewHolder extends ViewHolder implements View.OnClickListener {
    private static final ClassLogger logger = ClassLogger.forClassName("com/google/android/apps/betterbug/bugslistbase/AiSuggestionViewHolder");
    public Issue issue;
    public GeminiStyleBottomSheet bottomSheet;
    public final View suggestionView;
    public TextView statusText;
    public SwitchMaterial starSwitch;
    /**
     * Taken from the item view; it supplies the status strings and the shared preferences used for
     * starring.
     */
    private final Context context;

    public AiSuggestionViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.suggestionView = view.findViewById(R.id.suggestion_view);
    }

    /**
     * Returns the second string resource when z is true and the first when it is false.
     */
    private final String getStatusText(boolean z) {
        int i = true != z ? 2131953371 : 2131953369;
        return context.getString(i);
    }

    /**
     * The same string is set as text and content description, so accessibility services read what
     * is shown.
     */
    public final void updateStarState(boolean z) {
        statusText.setText(getStatusText(z));
        statusText.setContentDescription(getStatusText(z));
        // Only the left drawable slot is set; the zeros leave top, right and bottom empty, and the
        // icon follows z like the text.
        statusText.setCompoundDrawablesWithIntrinsicBounds(true != z ? 2131231161 : 2131231162, 0, 0, 0);
        starSwitch.setChecked(z);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // All three conditions must hold; if issue or bottomSheet is null, the later id checks do
        // not match either, so the click does nothing.
        if (id == R.id.is_the_same_button && this.issue != null && this.bottomSheet != null) {
            GeminiStyleBottomSheet geminiStyleBottomSheet2 = this.bottomSheet;
            long j2 = this.issue.id;
            LoggerFactory loggerFactory3 = GeminiStyleBottomSheet.LOG;
            (loggerFactory3.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onVoteIssue", 195, "GeminiStyleBottomSheet.java").log("onVoteIssue, issueId: %d", j2);
            geminiStyleBottomSheet2.logIssueAction(LogEventCode.AI_SEMANTIC_ANALYSIS_RESULT_FOUND_ACTION_I_AM_AFFECTED);
            IssueReport issueReport2 = geminiStyleBottomSheet2.selectedIssue;
            // Without a selected report there is no title to cancel work for, so the sheet is
            // closed without submitting anything.
            if (issueReport2 == null) {
                (loggerFactory3.atWarning()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onVoteIssue", 198, "GeminiStyleBottomSheet.java").log("onVoteIssue, userInput is nully");
                geminiStyleBottomSheet2.dismiss();
                return;
            }
            String str2 = issueReport2.titleText;
            // The report's titleText is the key for the auto-upload work being cancelled here and
            // in the other paths.
            BetterBugHelper.cancelAutoUploadWork(geminiStyleBottomSheet2.requireContext(), str2);
            geminiStyleBottomSheet2.analyticsLogger.submit(new SwitchedRunnable(geminiStyleBottomSheet2, str2, j2, 1));
            geminiStyleBottomSheet2.dismiss();
            return;
        }
        if (id == R.id.star_toggle_button && this.issue != null && this.bottomSheet != null) {
            Context context = this.context;
            // The stored set is copied because SharedPreferences does not allow changes to the set
            // returned by getStringSet.
            Set set = new HashSet(PrefsUtil.getPreferences(context).getStringSet("KEY_STARRED_DUPLICATE_ISSUES", new HashSet()));
            // Ids are stored in decimal form, e.g. issue id 12345 is kept as "12345"; z2 is the
            // new state, so an unstarred issue becomes starred.
            boolean contains = set.contains(Long.toString(this.issue.id));
            boolean z2 = !contains;
            (logger.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/AiSuggestionViewHolder", "onClick", 132, "AiSuggestionViewHolder.java").log("onClick, star_issue_layout, duplicate issue: %d, toStar: %b, starredIssuesSet size: %d", this.issue.id, z2, set.size());
            if (!contains) {
                set.add(Long.toString(this.issue.id));
            } else {
                set.remove(Long.toString(this.issue.id));
            }
            // apply() writes in the background, and the in-memory preferences already hold the new
            // set when it returns.
            PrefsUtil.getPreferences(context).edit().putStringSet("KEY_STARRED_DUPLICATE_ISSUES", set).apply();
            GeminiStyleBottomSheet geminiStyleBottomSheet = this.bottomSheet;
            long j = this.issue.id;
            LoggerFactory loggerFactory = GeminiStyleBottomSheet.LOG;
            (loggerFactory.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onStarIssue", 248, "GeminiStyleBottomSheet.java").log("onStarIssue, issueId: %d, toStar: %b", j, z2);
            if (!contains) {
                geminiStyleBottomSheet.logIssueAction(LogEventCode.AI_SEMANTIC_ANALYSIS_RESULT_FOUND_ACTION_SUBSCRIBE);
            } else {
                geminiStyleBottomSheet.logIssueAction(LogEventCode.AI_SEMANTIC_ANALYSIS_RESULT_FOUND_ACTION_UNSUBSCRIBE);
            }
            IssueReport issueReport = geminiStyleBottomSheet.selectedIssue;
            // The local set is already saved at this point, so a null report still leaves the star
            // toggled on this device.
            if (issueReport == null) {
                (loggerFactory.atWarning()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onStarIssue", 255, "GeminiStyleBottomSheet.java").log("onStarIssue, userInput is null");
                geminiStyleBottomSheet.dismiss();
            } else {
                String str = issueReport.titleText;
                BetterBugHelper.cancelAutoUploadWork(geminiStyleBottomSheet.requireContext(), str);
                geminiStyleBottomSheet.analyticsLogger.submit(new StarIssueRunnable(geminiStyleBottomSheet, str, j, z2));
            }
            // Runs on both branches, so the switch and status text follow the saved set even when
            // the sheet was dismissed.
            updateStarState(z2);
            return;
        }
        if (id == R.id.add_info && this.issue != null && this.bottomSheet != null) {
            long j3 = this.issue.id;
            GeminiStyleBottomSheet geminiStyleBottomSheet4 = this.bottomSheet;
            LoggerFactory loggerFactory5 = GeminiStyleBottomSheet.LOG;
            (loggerFactory5.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onAddInfo", 291, "GeminiStyleBottomSheet.java").log("onAddInfo, issueId: %d", j3);
            geminiStyleBottomSheet4.logIssueAction(LogEventCode.AI_SEMANTIC_ANALYSIS_RESULT_FOUND_ACTION_ADD_INFO);
            IssueReport issueReport4 = geminiStyleBottomSheet4.selectedIssue;
            if (issueReport4 == null) {
                (loggerFactory5.atWarning()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onAddInfo", 294, "GeminiStyleBottomSheet.java").log("onAddInfo, userInput is null");
                geminiStyleBottomSheet4.dismiss();
                return;
            }
            String str3 = issueReport4.titleText;
            (loggerFactory5.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onAddInfo", 299, "GeminiStyleBottomSheet.java").log("onAddInfo, issueId: %d, userInputId: %s", j3, str3);
            BetterBugHelper.cancelAutoUploadWork(geminiStyleBottomSheet4.requireContext(), str3);
            // The toast's context and the activity start both come from requireContext(), which
            // throws if the sheet is no longer attached.
            Toast.makeText(geminiStyleBottomSheet4.requireContext(), geminiStyleBottomSheet4.requireContext().getString(2131953507), Toast.LENGTH_LONG).show();
            Context hostContext = geminiStyleBottomSheet4.requireContext();
            String issueIdText = Long.toString(j3);
            // The report form gets the report title as the user input id, the suggested issue id
            // as a string, and a true flag marking this path.
            hostContext.startActivity(BugReportIntents.createReportFormIntent().putExtra("EXTRA_USER_INPUT_ID", str3)
                    .putExtra("EXTRA_AI_SUGGESTTED_ISSUE_ID", issueIdText)
                    .putExtra("EXTRA_FROM_AI_SUGGESTION_ADD_INFO_ACTION", true));
            geminiStyleBottomSheet4.dismiss();
            return;
        }
        // This path needs only bottomSheet; issue may be null.
        if (id == R.id.not_matched) {
            GeminiStyleBottomSheet geminiStyleBottomSheet3 = this.bottomSheet;
            if (geminiStyleBottomSheet3 != null) {
                int position = b();
                LoggerFactory loggerFactory4 = GeminiStyleBottomSheet.LOG;
                (loggerFactory4.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onNotMatch", 316, "GeminiStyleBottomSheet.java").log("onNotMatch, aiSuggestionViewPosition: %d", position);
                if (geminiStyleBottomSheet3.selectedIssue != null) {
                    (loggerFactory4.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onNotMatch", 318, "GeminiStyleBottomSheet.java").log("onNotMatch, aiSuggestionViewPosition: %d, userInputId: %s", position, geminiStyleBottomSheet3.selectedIssue.titleText);
                }
                geminiStyleBottomSheet3.logIssueAction(LogEventCode.AI_SEMANTIC_ANALYSIS_RESULT_FOUND_ACTION_NOT_MATCHED);
                // Scrolls one item forward when a next item exists: with position 2 and 5 items it
                // scrolls to 3, and at position 4 it stops because 5 is not below 5. The sheet
                // stays open in every case.
                if (position != -1 && geminiStyleBottomSheet3.issuesRecyclerView != null) {
                    DuplicateIssuesAdapter duplicateIssuesAdapter = geminiStyleBottomSheet3.issuesAdapter;
                    if (duplicateIssuesAdapter != null) {
                        int next = position + 1;
                        if (next < duplicateIssuesAdapter.getItemCount()) {
                            (loggerFactory4.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "scrollToNextAiSuggestionView", 332, "GeminiStyleBottomSheet.java").log("scrollToNextAiSuggestionView, scroll to position: %d", next);
                            geminiStyleBottomSheet3.issuesRecyclerView.scrollToPosition(next);
                        }
                    }
                }
            }
        }
    }
}
