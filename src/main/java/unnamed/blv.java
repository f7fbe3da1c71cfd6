/*
 * Callback of the issue-info fetch for the filing screen. A result shows a long snackbar with the
 * issue id and title; a failure is logged with its cause and shown as a long toast.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebug.FileBugActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows on the filing screen the title of the issue that the report is attached to, once the
 * issue info is fetched, or that it could not be fetched.
 */
public final class blv extends AsyncCallback {
  private final FileBugActivity activity;

  public blv(FileBugActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object issueId, Object result) {
    KeyValuePair issueInfo = (KeyValuePair) result;
    // A null result, or a null or empty name, shows the couldn't-find string instead; for issue
    // 123 named Crash the snackbar reads "123: Crash".
    String title = issueInfo == null || issueInfo.name == null || issueInfo.name.isEmpty()
        ? activity.getString(R.string.couldnt_find_issue_title)
        : issueInfo.name;
    MiscUtils.makeTextSnackbar(activity.getContentView(), issueId + ": " + title, Snackbar.LENGTH_LONG).h();
  }

  @Override
  public void onFailure(Object issueId, Throwable error) {
    FileBugActivity.LOGGER.f().withCause(error)
        .log("Failed to get issue title, issue id:%s", issueId);
    Toast.makeText(activity, R.string.error_message_attach_to_existing_issue, Toast.LENGTH_LONG).show();
  }
}
