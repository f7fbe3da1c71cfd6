/*
 * Handles the result of an ordered broadcast that reports the last resumed activity, and feeds it
 * into the BugIntentDialogActivity given at construction. A non-OK result code or missing result
 * extras end handling without touching the activity. In every other case the activity's
 * onUsageStatsLoaded is called exactly once. Before that call, the app name is stored in
 * appLabelResolver under the record's package and usageStatsRecord is set, but only when both
 * extras are present and the record parcel is non-null.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

public final class LastActivityResultReceiver extends BroadcastReceiver {
  /**
   * Dialog activity that receives the decoded record and app name and is notified through
   * onUsageStatsLoaded.
   */
  final BugIntentDialogActivity activity;

  public LastActivityResultReceiver(BugIntentDialogActivity activity2) {
    activity = activity2;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    int resultCode = getResultCode();
    // Passing false means no empty bundle is created, so null here means the broadcast carried no
    // result extras.
    Bundle result = getResultExtras(false);
    BugIntentDialogActivity.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "handleResultBroadcastReceiverOnReceive", 3168, "BugIntentDialogActivity.java").log("handleResultBroadcastReceiverOnReceive %s, resultCode =%s", intent, resultCode);
    // Here and on the null-extras path below, the method returns without calling
    // onUsageStatsLoaded.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (result == null) {
      BugIntentDialogActivity.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "handleResultBroadcastReceiverOnReceive", 3174, "BugIntentDialogActivity.java").log("null result extra");
      return;
    }
    BugIntentDialogActivity resumedActivity = activity;
    // Both keys are required; if either is missing, the activity is still told loading ended, with
    // its usageStatsRecord left as it was.
    if (!result.containsKey("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD") || !result.containsKey("EXTRA_KEY_LAST_ACTIVITY_RESUMED_APP_NAME")) {
      BugIntentDialogActivity.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "handleResultBroadcastReceiverOnReceive", 3179, "BugIntentDialogActivity.java").log("missing extras: EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD(%s), EXTRA_KEY_LAST_ACTIVITY_RESUMED_APP_NAME(%s)", result.containsKey("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD"), result.containsKey("EXTRA_KEY_LAST_ACTIVITY_RESUMED_APP_NAME"));
      resumedActivity.onUsageStatsLoaded();
      return;
    }
    PackageUsageEvent resumedUsageStatsRecord;
    // When isAtLeastU() holds, the class-typed getParcelable overload is used; otherwise the
    // untyped one, whose result is assigned to the same variable.
    if (BugReportIntents3.isAtLeastU()) {
      resumedUsageStatsRecord = result.getParcelable("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD", PackageUsageEvent.class);
    } else {
      resumedUsageStatsRecord = result.getParcelable("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD");
    }
    BugIntentDialogActivity.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "handleResultBroadcastReceiverOnReceive", 3194, "BugIntentDialogActivity.java").log("ActivityResumedRecord: %s", resumedUsageStatsRecord);

    if (resumedUsageStatsRecord == null) {
      resumedActivity.onUsageStatsLoaded();
      return;
    }

    String resumedActivityAppName = result.getString("EXTRA_KEY_LAST_ACTIVITY_RESUMED_APP_NAME");
    String packageName = resumedUsageStatsRecord.packageName;
    // The label is stored before the record is published, so it can already be looked up for this
    // package when onUsageStatsLoaded runs.
    resumedActivity.appLabelResolver.putAppName(packageName, resumedActivityAppName);
    BugIntentDialogActivity.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "handleResultBroadcastReceiverOnReceive", 3202, "BugIntentDialogActivity.java").log("packageNames: %s <-> %s", packageName, resumedActivityAppName);

    resumedActivity.usageStatsRecord = resumedUsageStatsRecord;
    BugIntentDialogActivity.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "handleResultBroadcastReceiverOnReceive", 3205, "BugIntentDialogActivity.java").log("Received last ActivityResumedRecord: %s", resumedActivity.usageStatsRecord);
    resumedActivity.onUsageStatsLoaded();
  }
}
