/*
 * Helpers for the capture flow. They submit the task that turns a saved capture into an
 * attachment, build a regex that matches names made by createOutputFile, return to the draft UI
 * while stopping the service, and create a uniquely named output file on mounted external media.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.File;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

/** Useful utils for screen capturing */
public final class ScreenCaptureUtils {

  public static final LoggerFactory logger = LoggerFactory.forName("com/google/android/apps/betterbug/screencapture/ScreenCaptureUtils");

  /**
   * The fixed Locale.US keeps the digits ASCII, so names match the [0-9] classes in
   * buildFilenamePattern.
   */
  public static final DateTimeFormatter timestampFormat =
      DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss", Locale.US);

  
  /**
   * The returned future yields the Attachment, or null when the file name is empty.
   */
  public static ListenableFuture submitCapture(
      ListeningExecutor taskExecutor,
      BugReportFileUtil bugReportFileUtil,
      File outputFile,
      Uri fileUri) {
    return taskExecutor.submit(
        new ScreenCaptureTask(bugReportFileUtil, fileUri, outputFile, 0));
  }

  /** Generate the export filename regex. */
  public static RegexPattern buildFilenamePattern(String surveyTitle) {
    // Mirrors createOutputFile: the timestamp, then 32 lowercase hex characters from the dashless
    // UUID, then an optional sequence number with a dash, then the title matched literally through
    // Pattern.quote.
    String pattern =
        ("[0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}-[0-9]{2}-[0-9]{2}-"
            + "[0-9a-f]{32}-"
            + "([0-9]+-)?")
            .concat(java.util.regex.Pattern.quote(surveyTitle));
    return RegexPattern.compile(pattern, pattern);
  }

  /** Returns to the draft activity & stops the service. */
  public static void goBackToDraft(
      final Service serviceContext, @Nullable final Intent activityIntent) {
    // There are three outcomes. A null intent logs a warning and stops. An intent with saved input
    // restarts the bug-report service, opens the activity and stops. An intent without saved input
    // stops and then throws.
    if (activityIntent != null) {
      IssueReport savedUserInput = BugReportIntents3.getSavedUserInput(activityIntent);
      if (savedUserInput != null) {
        // The foreground service and the activity are started before this service stops itself.
        serviceContext.startForegroundService(BugReportIntents3.createBugProtoIntent(savedUserInput));
        // FLAG_ACTIVITY_NEW_TASK is required when a Service starts an activity; the second flag
        // keeps it out of recents.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        serviceContext.startActivity(activityIntent);
        (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCaptureUtils", "goBackToDraft", 133, "ScreenCaptureUtils.java").logWithArg("Stopping service: %s", serviceContext);
        serviceContext.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        serviceContext.stopSelf();
      } else {
        (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCaptureUtils", "goBackToDraft", 120, "ScreenCaptureUtils.java").logWithArg("Stopping service: %s", serviceContext);
        serviceContext.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        serviceContext.stopSelf();
        // Stopping is requested before the AssertionError, so the error reaches the caller after
        // shutdown has already been asked for.
        throw new AssertionError("Should have draft data");
      }
    } else {
      (logger.atWarning()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCaptureUtils", "goBackToDraft", 113, "ScreenCaptureUtils.java").logWithArg("No valid intent to go back to draft, stopping service: %s", serviceContext);
      serviceContext.stopForeground(Service.STOP_FOREGROUND_REMOVE);
      serviceContext.stopSelf();
    }
  }

  /** Generate an output file. */
  public static File createOutputFile(
      Service serviceContext, String outDirectoryName, String surveyTitle, long sequence) {
    // getExternalMediaDirs can hold null entries for unavailable storage, so each entry is checked
    // and the first mounted one is used.
    File[] dirs = serviceContext.getExternalMediaDirs();
    File outDirectory = null;
    for (File dir : dirs) {
      if (dir != null && Environment.getExternalStorageState(dir).equals(Environment.MEDIA_MOUNTED))
      {
        outDirectory = new File(dir.getPath(), outDirectoryName);
        break;
      }
    }
    // null is returned after a toast when no directory is mounted or the folder can't be created,
    // so callers must handle null.
    if (outDirectory == null || (!outDirectory.exists() && !outDirectory.mkdirs())) {
      Toast.makeText(
              serviceContext,
              serviceContext.getString(R.string.screen_capture_error_saving_capture, outDirectoryName),
              Toast.LENGTH_LONG)
          .show();
      return null;
    }
    String timestamp = ZonedDateTime.now(ZoneId.systemDefault()).format(timestampFormat);
    // A random hex id keeps file names unique.
    String uuid = UUID.randomUUID().toString().replace("-", "");
    String suffix;
    // With sequence 0 the number segment is left out. Example: sequence 3 and title T give
    // timestamp-hex-3-T.
    if (sequence == 0L) {
      suffix = String.format("%s-%s-%s", timestamp, uuid, surveyTitle);
    } else {
      suffix = String.format("%s-%s-%s", timestamp, uuid, sequence + "-" + surveyTitle);
    }
    return new File(outDirectory.getPath(), suffix);
  }

}
