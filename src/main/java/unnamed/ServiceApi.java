/*
 * Wraps platform services: JobScheduler scheduling and cancelling with logging, a preference read
 * for charging-only uploads, and a lookup of running services by class name. Callers such as
 * HygieneJobScheduler schedule through scheduleJob and cancelJob and share this class's logger.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/** API for accessing system services or platform features. */
public final class ServiceApi {

  public static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/apis/ServiceApi");

  /**
   * When overwrite is false and a job with the same id is already pending, nothing is scheduled
   * and only an info line is logged, so the pending job keeps its old settings. Otherwise schedule
   * replaces any job with that id, and its result code picks between a success log and a warning.
   */
  public static void scheduleJob(Context context, JobInfo jobInfo, boolean overwrite) {
    JobScheduler scheduler = context.getSystemService(JobScheduler.class);
    int id = jobInfo.getId();
    if (overwrite || scheduler.getPendingJob(id) == null) {
      int result = scheduler.schedule(jobInfo);
      if (result == JobScheduler.RESULT_SUCCESS) {
        ((LogApi) ((LogApi) logger.atInfo())
                .withLogSite(
                    "com/google/android/apps/betterbug/apis/ServiceApi",
                    "scheduleJobService",
                    144,
                    "ServiceApi.java"))
            .log("Successfully scheduled job service, job id: %d", id);
      } else {
        ((LogApi) ((LogApi) logger.atWarning())
                .withLogSite(
                    "com/google/android/apps/betterbug/apis/ServiceApi",
                    "scheduleJobService",
                    147,
                    "ServiceApi.java"))
            .log(
                "Failed to schedule job service, job id: %d, result code: %d",
                id, result);
      }
    } else {
      ((LogApi) ((LogApi) logger.atInfo())
              .withLogSite(
                  "com/google/android/apps/betterbug/apis/ServiceApi",
                  "scheduleJobService",
                  138,
                  "ServiceApi.java"))
          .log("Job service is already scheduled, job id: %d", id);
    }
  }

  public static void cancelJob(Context context, int jobId) {
    ((LogApi) ((LogApi) logger.atInfo())
            .withLogSite(
                "com/google/android/apps/betterbug/apis/ServiceApi",
                "cancelJob",
                168,
                "ServiceApi.java"))
        .log("Cancelling job of id: %d", jobId);
    JobScheduler scheduler = context.getSystemService(JobScheduler.class);
    // JobScheduler.cancel does nothing for an id with no job, so calling this when nothing is
    // scheduled has no further effect.
    scheduler.cancel(jobId);
  }

  /**
   * An IllegalStateException while reading preferences is logged and reported as false, the same
   * value as an unset key.
   */
  public static boolean isUploadOnlyWhileCharging(Context context) {
    try {
      SharedPreferences prefs = PrefsUtil.getPreferences(context);
      return prefs.getBoolean("KEY_UPLOAD_ONLY_WHILE_CHARGING", false);
    } catch (IllegalStateException e) {
      ErrorLogUtil.logWithCause(
          logger.atSevere(),
          " Cannot get isUploadOnlyWhileChargingOn, returns false",
          "com/google/android/apps/betterbug/apis/ServiceApi",
          "isUploadOnlyWhileChargingOn",
          '\u00b2',
          "ServiceApi.java",
          e);
      return false;
    }
  }

  /**
   * Compares the exact class name of each running service the ActivityManager reports, with
   * Integer.MAX_VALUE placing no cap on the list; no match returns false.
   */
  public static boolean isServiceRunning(Context context, String serviceClassName) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service :
        manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClassName.equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

}
