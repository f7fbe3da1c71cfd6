/*
 * Handles the result of a watchlist star request from BugsListBaseActivity.onBugStarChanged. A
 * thrown error or a false result undoes the optimistic starred flag. A true result notifies every
 * BugsListener from getWatchlistIssues through onBugSelected and shows one of two toasts, chosen
 * by the new starred value.
 */
package unnamed;

import android.widget.Toast;

final class WatchlistIssueStarCallback extends AsyncCallback {
    final BugsListBaseActivity activity;

    public WatchlistIssueStarCallback(BugsListBaseActivity bugsListBaseActivity) {
        this.activity = bugsListBaseActivity;
    }

    @Override
    public final void onFailure(Object obj, Throwable th) {
        ErrorLogUtil.logWithCause(BugsListBaseActivity.logger2.atError(), "Failed to update star status.", "com/google/android/apps/betterbug/bugslistbase/BugsListBaseActivity", "updateWatchlistIssueStarStatusCallbackOnFailure", '\u008c', "BugsListBaseActivity.java", th);
        undoStar((WatchlistIssue) obj);
    }

    @Override
    public final void onSuccess(Object obj, Object obj2) {
        WatchlistIssue watchlistIssue = (WatchlistIssue) obj;
        Boolean bool = (Boolean) obj2;
        (BugsListBaseActivity.logger2.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/BugsListBaseActivity", "updateWatchlistIssueStarStatusCallbackOnSuccess", 107, "BugsListBaseActivity.java").log("Successfully updated star status? %b, issue title is %s", bool, watchlistIssue.title);
        BugsListBaseActivity bugsListBaseActivity = this.activity;
        // The size is read through an ArrayAnswerList cast, so getWatchlistIssues must return that
        // type or a ClassCastException is thrown.
        AnswerList watchlistIssues = bugsListBaseActivity.getWatchlistIssues();
        if (!bool.booleanValue()) {
            undoStar(watchlistIssue);
            return;
        }
        int size2 = ((ArrayAnswerList) watchlistIssues).count;
        // Each listener gets the same issue object, in list order.
        for (int i2 = 0; i2 < size2; i2++) {
            ((BugsListener) watchlistIssues.get(i2)).onBugSelected(watchlistIssue);
        }
        // starred already holds the requested value, set before the request was submitted.
        if (watchlistIssue.starred) {
            Toast.makeText(bugsListBaseActivity, 2131953578, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(bugsListBaseActivity, 2131953579, Toast.LENGTH_SHORT).show();
        }
    }

    /** Flips starred back, tells every listener and shows the failure snackbar. */
    private void undoStar(WatchlistIssue watchlistIssue) {
        BugsListBaseActivity bugsListBaseActivity = this.activity;
        // Negation restores the pre-request value because onBugStarChanged changed the flag before
        // submitting, e.g. true goes back to false.
        watchlistIssue.starred = !watchlistIssue.starred;
        AnswerList watchlistIssues = bugsListBaseActivity.getWatchlistIssues();
        int size = ((ArrayAnswerList) watchlistIssues).count;
        for (int i = 0; i < size; i++) {
            ((BugsListener) watchlistIssues.get(i)).onBugSelected(watchlistIssue);
        }
        MiscUtils.buildSnackbar(bugsListBaseActivity.getContentView(), bugsListBaseActivity.getString(2131952793), -1).show();
    }
}
