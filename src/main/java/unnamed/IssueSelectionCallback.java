/*
 * Holds the context of an issue click until an asynchronous result completes. It then passes that
 * context, together with the completed source, to the activity's launchFileActivityFromIssueClick.
 */
package unnamed;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

public final class IssueSelectionCallback implements ResultCallback2 {
   public final BugIntentDialogActivity activity;
   public final IssueReport issue;
   public final boolean isNewIssue;
   public final FeedbackDetails option;
   public final DeviceStateMessage config;

   public IssueSelectionCallback(BugIntentDialogActivity activity, IssueReport issue, boolean isNewIssue, FeedbackDetails option, DeviceStateMessage config) {
      this.activity = activity;
      this.issue = issue;
      this.isNewIssue = isNewIssue;
      this.option = option;
      this.config = config;
   }

   @Override
   public final void onComplete(ResultSource source) {
      boolean isNewIssue = this.isNewIssue;
      BugIntentDialogActivity activity = this.activity;
      IssueReport issue = this.issue;
      FeedbackDetails option = this.option;
      activity.launchFileActivityFromIssueClick(issue, source, isNewIssue, option, this.config);
   }
}
