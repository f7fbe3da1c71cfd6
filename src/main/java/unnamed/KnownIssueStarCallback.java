/*
 * Handles the result of a known-issue star request from
 * BugsListBaseActivity.onKnownIssueStarChanged, whose issue object arrives as the first argument.
 * A thrown error or a false result undoes the optimistic flag. A true result refreshes the
 * known-issue listener and reports the outcome, with a one-time dialog the first time an issue is
 * starred.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

final class KnownIssueStarCallback extends AsyncCallback {
    final BugsListBaseActivity activity;

    public KnownIssueStarCallback(BugsListBaseActivity bugsListBaseActivity) {
        this.activity = bugsListBaseActivity;
    }

    @Override
    public final void onFailure(Object obj, Throwable th) {
        ErrorLogUtil.logWithCause(BugsListBaseActivity.logger2.atError(), "Failed to update star status.", "com/google/android/apps/betterbug/bugslistbase/BugsListBaseActivity", "updateKnownIssueStarStatusCallbackOnFailure", 'U', "BugsListBaseActivity.java", th);
        undoStar((KnownIssue) obj);
    }

    @Override
    public final void onSuccess(Object obj, Object obj2) {
        KnownIssue knownIssue = (KnownIssue) obj;
        // The task's result; false is handled the same as a thrown failure.
        Boolean bool = (Boolean) obj2;
        LoggerFactory loggerFactory = BugsListBaseActivity.logger2;
        (loggerFactory.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/BugsListBaseActivity", "updateKnownIssueStarStatusCallbackOnSuccess", 46, "BugsListBaseActivity.java").log("Successfully updated star status? %b, issue title is %s", bool, knownIssue.title);
        BugsListBaseActivity bugsListBaseActivity = this.activity;
        // The listener may be null, in which case only the toast, dialog or snackbar appears.
        KnownIssueListener knownIssueListener = bugsListBaseActivity.getKnownIssueListener();
        if (!bool.booleanValue()) {
            undoStar(knownIssue);
            return;
        }
        if (knownIssueListener != null) {
            knownIssueListener.onKnownIssueClicked(knownIssue);
        }
        // isStarred already holds the requested value, because the activity set it before
        // submitting.
        if (knownIssue.isStarred) {
            SharedPreferences preferences = PrefsUtil.getPreferences(bugsListBaseActivity.getApplicationContext());
            // The key defaults to true, so a missing key counts as the first time. It is cleared
            // right after the dialog, so later stars get the short toast instead.
            if (preferences.getBoolean("KEY_FIRST_TIME_VOTING", true)) {
                (loggerFactory.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/BugsListBaseActivity", "updateKnownIssueStarStatusCallbackOnSuccess", 69, "BugsListBaseActivity.java").log("Show first time voiting star dialog.");
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(bugsListBaseActivity);
                dialogBuilder.setTitle(2131952353);
                dialogBuilder.setMessage(2131952352);
                dialogBuilder.setPositiveButton(2131953058, null);
                dialogBuilder.show();
                preferences.edit().putBoolean("KEY_FIRST_TIME_VOTING", false).apply();
                return;
            }
            Toast.makeText(bugsListBaseActivity, 2131953577, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(bugsListBaseActivity, 2131953571, Toast.LENGTH_SHORT).show();
    }

    /** Flips the starred flag back, refreshes the listener and shows the failure snackbar. */
    private void undoStar(KnownIssue knownIssue) {
        BugsListBaseActivity bugsListBaseActivity = this.activity;
        // Negation restores the earlier value because the flag was changed before the request,
        // e.g. a star request set true, so a failure turns it back to false.
        knownIssue.isStarred = !knownIssue.isStarred;
        KnownIssueListener knownIssueListener = bugsListBaseActivity.getKnownIssueListener();
        if (knownIssueListener != null) {
            knownIssueListener.onKnownIssueClicked(knownIssue);
        }
        MiscUtils.buildSnackbar(bugsListBaseActivity.getContentView(), bugsListBaseActivity.getString(2131952793), -1).show();
    }
}
