/*
 * Handles a tap on a link span in the bug intent dialog. It logs the continue metric, plus a
 * cross-device metric when the source intent qualifies. It then copies every extra of the original
 * intent into a fresh deeplink bug-report intent and starts it. Finally it lets the activity
 * decide whether to finish.
 */
package unnamed;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

public final class DeeplinkSpanClickListener implements SpanClickListener {
   public final BugIntentDialogActivity activity;
   public final Intent intent;

   public DeeplinkSpanClickListener(BugIntentDialogActivity activity, Intent intent) {
      this.activity = activity;
      this.intent = intent;
   }

   @Override
   public final void onSpanClick(ClickableSpan span) {
      // The span must be a URLSpan; any other ClickableSpan throws ClassCastException here.
      URLSpan urlSpan = (URLSpan)span;
      BugIntentDialogActivity activity = this.activity;
      activity.metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_CONTINUE);
      Intent sourceIntent = this.intent;
      // The extra metric and the uuid log apply only to cross-device issues on the initiating
      // device.
      if (BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(sourceIntent)) {
         activity.metricsLogger.logEvent(LogEventCode.INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_CONTINUE);
         (BugIntentDialogActivity.logger
               .d())
            .i("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "deeplinkIntermediateScreenContinue", 1625, "BugIntentDialogActivity.java")
            .t("INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_CONTINUE, uuid = %s", BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(sourceIntent));
      }

      Intent targetIntent = BugReportIntents.createDeeplinkBugReportIntent();
      BugReportIntents2.copyAllExtras(sourceIntent, targetIntent);
      // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. It is added only when the copied intent
      // carries data, so the started activity can read that URI.
      if (BugReportIntents2.hasData(targetIntent)) {
         targetIntent.addFlags(1);
      }

      activity.startActivity(targetIntent);
      // Called after startActivity, so the new screen is launched before this activity may close.
      // In share flow it stays open.
      activity.finishIfNotShareFlow();
   }
}
