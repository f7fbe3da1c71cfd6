/*
 * Takes a broadcast's result code and data and stores the outcome in the activity's
 * permissionHelper as a UiState. A code of -1 (Activity.RESULT_OK) gives SUCCESS with the result
 * data and no error; any other code gives FAILURE with no data and an IllegalStateException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

public final class ResultBroadcastReceiver extends BroadcastReceiver {
    final IssueReportFormActivity activity;

    public ResultBroadcastReceiver(IssueReportFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLogger logger = IssueReportFormActivity.LOGGER;
        ((LogBuilder) ((LogBuilder) logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity$ResultBroadcastReceiver", "onReceive", 6375, "IssueReportFormActivity.java")).log("onReceive %s, resultCode =%s", intent, getResultCode());
        // The intent and code are logged before this check, so failures also leave the intent in
        // the log.
        if (getResultCode() != -1) {
            ((LogBuilder) ((LogBuilder) logger.atWarning()).withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity$ResultBroadcastReceiver", "onReceive", 6377, "IssueReportFormActivity.java")).log("Failed to get bugreport absolute path from personal profile");
            this.activity.permissionHelper.setState(new UiState(LoadState.FAILURE, null, new IllegalStateException()));
            return;
        }
        this.activity.permissionHelper.setState(new UiState(LoadState.SUCCESS, getResultData(), null));
    }
}
