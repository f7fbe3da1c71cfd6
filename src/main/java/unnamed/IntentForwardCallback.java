/*
 * Forwards a deeplink intent to the bug filing flow once attachment copying settles. On failure
 * the intent is forwarded with only its bug report extras. On success the copied URIs go along as
 * data or clip data, with extra intent flags. Silent deeplinks go out as a broadcast to
 * DeeplinkBroadcastReceiver, and others start the file-bug activity, both for the first user
 * profile. Either way a persisted hygiene job is scheduled and the service stops.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.google.android.apps.betterbug.filebug.DeeplinkBroadcastReceiver;
import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public final class IntentForwardCallback implements ResultCallback2 {
  public final DeeplinkHandlerService service;
  /**
   * The incoming deeplink; its extras and silent flag shape the forwarded intent.
   */
  public final Intent intent;

  public IntentForwardCallback(DeeplinkHandlerService service, Intent intent) {
    this.service = service;
    this.intent = intent;
  }

  @Override
  public final void onComplete(ResultSource result) {
    Intent innerIntent = intent;
    // A copy failure does not stop forwarding; the intent simply carries no attachment URIs.
    if (result.getException() != null) {
      ErrorLogUtil.logWithCause(DeeplinkHandlerService.LOGGER.atSevere(), "Failed to copy attachments to deeplink folder.", "com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "startForegroundWithCopyingFiles", '\u050b', "DeeplinkHandlerService.java", result.getException());
      DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "forwardIntentWithoutCopiedData", 1305, "DeeplinkHandlerService.java").log("Forward intent without copied data");
      Intent fileBugIntent;
      if (BugReportIntents2.isDeeplinkSilent(innerIntent)) {
        fileBugIntent = new Intent(service.getApplicationContext(), (Class<?>) DeeplinkBroadcastReceiver.class);
        fileBugIntent.setAction("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK");
      } else {
        fileBugIntent = BugReportIntents.createFileBugIntent();
      }
      BugReportIntents2.copyBugReportExtras(innerIntent, fileBugIntent);
      // Both branches mark the new intent with EXTRA_IS_FORWARDED set to true.
      fileBugIntent.putExtra("EXTRA_IS_FORWARDED", true);
      if (BugReportIntents2.isDeeplinkSilent(innerIntent)) {
        fileBugIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.sendBroadcastAsUser(fileBugIntent, BugReportIntents3.getFirstUserProfile(service));
      } else {
        fileBugIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivityAsUser(fileBugIntent, BugReportIntents3.getFirstUserProfile(service));
      }
      DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "forwardIntentWithoutCopiedData", 1323, "DeeplinkHandlerService.java").log("Deeplink intent forwarded");
    } else {
      List<Uri> uris = (ArrayList<Uri>) result.getResult();
      DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "forwardIntentWithCopiedData", 1327, "DeeplinkHandlerService.java").log("Forward intent with copied data: %s", uris);
      Intent fileBugIntent;
      if (BugReportIntents2.isDeeplinkSilent(innerIntent)) {
        fileBugIntent = new Intent(service.getApplicationContext(), (Class<?>) DeeplinkBroadcastReceiver.class);
        fileBugIntent.setAction("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK");
      } else {
        fileBugIntent = BugReportIntents.createFileBugIntent();
      }
      BugReportIntents2.copyBugReportExtras(innerIntent, fileBugIntent);
      fileBugIntent.putExtra("EXTRA_IS_FORWARDED", true);
      // One URI goes in setData, two or more go in ClipData, and an empty list attaches nothing.
      // For three URIs the clip holds three items, and its MIME type list has only the first URI's
      // type, because later items are added without types.
      if (uris.size() == 1) {
        fileBugIntent.setData(uris.get(0));
      } else if (!uris.isEmpty()) {
        ClipData clipData = null;
        for (int i = 0, size = uris.size();
            i < size; i++) {
          Uri uri = uris.get(i);
          ClipData.Item item = new ClipData.Item(uri);
          String mimeType = service.fileManager.getMimeType(uri);
          if (clipData == null) {
            clipData = new ClipData("URIS", new String[]{mimeType}, item);
          } else {
            clipData.addItem(item);
          }
        }
        fileBugIntent.setClipData(clipData);
      }
      // Flag 1 is added on every success path, and flag 2 only when the original intent's
      // EXTRA_DELETE_ATTACHMENTS is true, which defaults to false.
      fileBugIntent.addFlags(1);
      if (innerIntent.getBooleanExtra("EXTRA_DELETE_ATTACHMENTS", false)) {
        fileBugIntent.addFlags(2);
      }
      if (BugReportIntents2.isDeeplinkSilent(innerIntent)) {
        fileBugIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.sendBroadcastAsUser(fileBugIntent, BugReportIntents3.getFirstUserProfile(service));
      } else {
        fileBugIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivityAsUser(fileBugIntent, BugReportIntents3.getFirstUserProfile(service));
      }
      DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "forwardIntentWithCopiedData", 1364, "DeeplinkHandlerService.java").log("Deeplink intent forwarded");
    }
    Duration delay = JobDelays.DEFAULT_DELAY;
    // Job id 54 runs HygieneJobService no sooner than 600000 ms, which is ten minutes, and
    // setPersisted keeps it across reboots.
    ServiceApi.scheduleJob(service, new JobInfo.Builder(54, new ComponentName(service, "com.google.android.apps.betterbug.hygiene.HygieneJobService")).setPersisted(true).setMinimumLatency(600000L).build(), true);
    // Runs after both the success and the failure path, ending the service once the intent is
    // handed off.
    service.stopForeground(true);
    service.stopSelf();
  }
}
