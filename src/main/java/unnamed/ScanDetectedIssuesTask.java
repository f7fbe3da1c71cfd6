/*
 * Job body that refreshes the on-device dedup table, loads the detected issues stored for the
 * current build and, when at least one falls inside the scanning range, posts a reminder
 * notification subject to a daily cap kept in SharedPreferences. The daily count and the time of
 * the last prompt are read and written under two preference keys, and the newest in-range issue
 * time is saved under a third. The capped path returns right after its own jobFinished, so the
 * final jobFinished call is not reached twice.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.google.android.apps.betterbug.autodedup.ScanDetectedIssueJobService;
import com.google.android.apps.betterbug.base.NotificationReceiver;

import java.time.Instant;
import java.util.List;

/**
 * A task run for {@link ScanDetectedIssueJobService#onStartJob(JobParameters)} that scans the stored
 * detected issues, shows a reminder notification for recent ones and then finishes the job.
 */
public final class ScanDetectedIssuesTask implements Runnable {
  public final ScanDetectedIssueJobService service;
  public final JobParameters jobParameters;

  public ScanDetectedIssuesTask(
      ScanDetectedIssueJobService service, JobParameters jobParameters) {
    this.service = service;
    this.jobParameters = jobParameters;
  }

  @Override
  public final void run() {
    // Scans for any new drop box entries to store.
    service.scanner.buildOnDeviceDedupingTable();
    // Look for detected issues with build information matching the current build.
    List<DeviceStateMessage> entries =
        EntryListConverter.toDetectedIssues(service.store.queryDetectedIssueByBuild(Build.FINGERPRINT));
    ((gdz) ((gdz) ScanDetectedIssueJobService.logger.d()).i("com/google/android/apps/betterbug/autodedup/ScanDetectedIssueJobService", "onStartJob", 81, "ScanDetectedIssueJobService.java")).r("Loaded %d issues from database.", entries.size());
    boolean active = false;
    // Starts at -1 and, after the loop, holds the largest timestamp among in-range issues, or
    // stays -1 when none is in range.
    long latestDetectedIssueTimestamp = -1;
    for (DeviceStateMessage entry : entries) {
      FeedbackDetails details = entry.config == null ? FeedbackDetails.DEFAULT_INSTANCE : entry.config;
      // to check if a dropbox log entry is greater than the threshold
      long now = Instant.now().toEpochMilli();
      // A missing event record falls back to the default instance for both reads below.
      EventRecord imeInfo = details.imeInfo == null ? EventRecord.defaultInstance : details.imeInfo;
      // With the limit 86,400,000 and now 100,000,000, an issue stamped 20,000,000 (age
      // 80,000,000) counts and one stamped 10,000,000 (age 90,000,000) does not. A timestamp in
      // the future gives a negative age and also counts.
      if (now - imeInfo.timestampMillis < AutoDetectingControlAccess
          .getAutoDetectedEntriesScanningRangeMillis()) {
        active = true;
        EventRecord detailsImeInfo = details.imeInfo == null ? EventRecord.defaultInstance : details.imeInfo;
        if (detailsImeInfo.timestampMillis > latestDetectedIssueTimestamp) {
          latestDetectedIssueTimestamp = detailsImeInfo.timestampMillis;
        }
      }
    }
    ((gdz) ((gdz) ScanDetectedIssueJobService.logger.d()).i("com/google/android/apps/betterbug/autodedup/ScanDetectedIssueJobService", "onStartJob", 95, "ScanDetectedIssueJobService.java")).t("active: %b, latestDetectedIssueTimestamp: %d", active, latestDetectedIssueTimestamp);
    // With no in-range issue, no preferences are touched and no notification is shown.
    if (active) {
      SharedPreferences prefs = PrefsUtil.getPreferences(service);
      long currentTime = Instant.now().toEpochMilli();
      // Prevent exceeding maximum times of daily prompts.
      long latestTimestamp = prefs.getLong("KEY_DETECTED_ISSUES_REMINDER_DAILY_PROMPT_TIMESTAMP", -1);
      // The stored timestamp is -1 before the first prompt; in that case, or once a day has
      // passed, the daily prompt count is reset.
      if (latestTimestamp > 0
          && currentTime - latestTimestamp < 86400000L) {
        // The 24-hour window is measured from the most recent prompt, since each prompt overwrites
        // that timestamp: with a cap of 3 and prompts at hours 0, 10 and 20, a run at hour 25 is
        // blocked, and prompting resumes only at hour 44, when the count is reset.
        int currentDailyPromptTimes = prefs.getInt("KEY_DETECTED_ISSUES_REMINDER_DAILY_PROMPT_TIMES", 0);
        if (currentDailyPromptTimes >= AutoDetectingControlAccess
            .getAutoDetectedIssuesMaximumNotificationTimesPerDay()) {
          ((gdz) ((gdz) ScanDetectedIssueJobService.logger.d()).i("com/google/android/apps/betterbug/autodedup/ScanDetectedIssueJobService", "exceedMaximumPrompts", 182, "ScanDetectedIssueJobService.java")).q("Exceeds maximum daily prompt times.");
          // The over-cap case is reported to the event bus before the job ends, and no
          // notification is posted.
          service.eventBus.k(LogEventCode.DETECTED_ISSUE_REMINDER_PROMPT_EXCEED_DAILY_MAX);
          service.jobFinished(jobParameters, false /* don't reschedule on termination */);
          return;
        }
      } else {
        // apply() saves in the background but updates the in-memory values at once, so the count
        // read after the notification is posted sees this 0.
        prefs.edit().putInt("KEY_DETECTED_ISSUES_REMINDER_DAILY_PROMPT_TIMES", 0).apply();
      }

      service.eventBus.k(LogEventCode.DETECTED_ISSUE_REMINDER_PROMPT);
      NotificationManager notificationManager =
          service.getSystemService(NotificationManager.class);
      // Channels are created before the notification is built on the channel with index 7.
      NotificationHelper.createNotificationChannels(service);
      PendingIntent promptDetectedIssuesIntent =
          PendingIntentFactory.getActivity(service, 0,
              BetterBugIntentsAndImages.detectedIssuesReminderIntent(),
              PendingIntent.FLAG_IMMUTABLE);
      // 11000 here matches the id given to notify below; keep the two equal when changing either.
      PendingIntent dismissIntent =
          PendingIntentFactory.getBroadcast(service, 0,
              NotificationReceiver.createDismissIntent(service, 11000),
              PendingIntent.FLAG_IMMUTABLE);
      String notificationText = service.getString(
          R.string.prompt_to_report_detected_issues_sr,
          service.getString(R.string.app_name));
      NotificationBuilder notification =
          NotificationHelper.createNotification(service,
              NotificationHelper.getChannelId(7),
              R.drawable.quantum_logo_feedback_white_24,
              notificationText);
      notification.groupId =
          NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(7));
      Bitmap largeIcon = BitmapFactory.decodeResource(service.getResources(), R.drawable.better_bug);
      notification.setLargeIcon(largeIcon);
      notification.setContentTitle(service.getString(R.string.notification_detected_issue));
      notification.setContentText(
          service.getString(R.string.prompt_to_report_detected_issues_sr,
              service.getString(R.string.app_name)));
      notification.contentIntent = promptDetectedIssuesIntent;
      notification.autoCancel = true;
      notification.timeoutAfter = AutoDetectingControlAccess.getAutoDetectedEntriesNotificationExpirationMillis();
      NotificationAction buttonAction =
          NotificationAction.create(null,
              NotificationBuilder.formatText(
                  service.getString(R.string.dismiss_session_sr)),
              dismissIntent,
              new Bundle());
      notification.addAction(buttonAction);
      notificationManager.notify(
          11000,
          notification.build());
      SharedPreferences prefs2 = PrefsUtil.getPreferences(service);
      // Record prompt timestamp for counting daily prompt times.
      long now2 = Instant.now().toEpochMilli();
      // Read again after posting, so it picks up the reset above; the increment and the new
      // timestamp are written together in one edit.
      int currentPromptTimes = prefs2.getInt("KEY_DETECTED_ISSUES_REMINDER_DAILY_PROMPT_TIMES", 0);
      prefs2
          .edit()
          .putInt("KEY_DETECTED_ISSUES_REMINDER_DAILY_PROMPT_TIMES", currentPromptTimes + 1)
          .putLong("KEY_DETECTED_ISSUES_REMINDER_DAILY_PROMPT_TIMESTAMP", now2)
          .apply();
      // Only positive times are saved, so a non-positive issue timestamp never overwrites the
      // stored value.
      if (latestDetectedIssueTimestamp > 0) {
        PrefsUtil.getPreferences(service)
            .edit()
            .putLong("KEY_LATEST_DETECTED_ISSUE_TIMESTAMP", latestDetectedIssueTimestamp)
            .apply();
      }
    }
    service.jobFinished(jobParameters, false /* don't reschedule on termination */);
  }
}
