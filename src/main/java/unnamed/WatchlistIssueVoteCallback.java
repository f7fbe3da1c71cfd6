/*
 * Handles the result of a watchlist vote request from BugsListBaseActivity.onBugStarUpdated. A
 * thrown error or a false result undoes the optimistic voted flag. A true result notifies every
 * BugsListener through onBugDeselected and shows one of two toasts, chosen by the new voted value.
 */
package unnamed;

import android.widget.Toast;

final class WatchlistIssueVoteCallback extends AsyncCallback {
    final BugsListBaseActivity activity;

    public WatchlistIssueVoteCallback(BugsListBaseActivity bugsListBaseActivity) {
        this.activity = bugsListBaseActivity;
    }

    @Override
    public final void onFailure(Object obj, Throwable th) {
        ErrorLogUtil.logWithCause(BugsListBaseActivity.logger2.atError(), "Failed to update vote status.", "com/google/android/apps/betterbug/bugslistbase/BugsListBaseActivity", "updateWatchlistIssueVoteStatusCallbackOnFailure", '\u00c3', "BugsListBaseActivity.java", th);
        undoVote((WatchlistIssue) obj);
    }

    @Override
    public final void onSuccess(Object obj, Object obj2) {
        WatchlistIssue watchlistIssue = (WatchlistIssue) obj;
        Boolean bool = (Boolean) obj2;
        (BugsListBaseActivity.logger2.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/BugsListBaseActivity", "updateWatchlistIssueVoteStatusCallbackOnSuccess", 162, "BugsListBaseActivity.java").log("Successfully updated vote status? %b, issue title is %s", bool, watchlistIssue.title);
        BugsListBaseActivity bugsListBaseActivity = this.activity;
        // As in the star callback, the list must be an ArrayAnswerList, because its size is read
        // through that cast.
        AnswerList watchlistIssues = bugsListBaseActivity.getWatchlistIssues();
        if (!bool.booleanValue()) {
            undoVote(watchlistIssue);
            return;
        }
        int size2 = ((ArrayAnswerList) watchlistIssues).count;
        // Unlike the star callback, listeners are notified through onBugDeselected.
        for (int i2 = 0; i2 < size2; i2++) {
            ((BugsListener) watchlistIssues.get(i2)).onBugDeselected(watchlistIssue);
        }
        // voted already holds the requested value, set before the request was submitted.
        if (watchlistIssue.voted) {
            Toast.makeText(bugsListBaseActivity, 2131953581, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(bugsListBaseActivity, 2131953580, Toast.LENGTH_SHORT).show();
        }
    }

    /** Flips voted back, tells every listener and shows the failure snackbar. */
    private void undoVote(WatchlistIssue watchlistIssue) {
        BugsListBaseActivity bugsListBaseActivity = this.activity;
        // Negation restores the pre-request value because onBugStarUpdated changed voted before
        // submitting.
        watchlistIssue.voted = !watchlistIssue.voted;
        AnswerList watchlistIssues = bugsListBaseActivity.getWatchlistIssues();
        int size = ((ArrayAnswerList) watchlistIssues).count;
        for (int i = 0; i < size; i++) {
            ((BugsListener) watchlistIssues.get(i)).onBugDeselected(watchlistIssue);
        }
        // This snackbar uses a different string resource from the one the two star callbacks use
        // on failure.
        MiscUtils.buildSnackbar(bugsListBaseActivity.getContentView(), bugsListBaseActivity.getString(2131952794), -1).show();
    }
}
