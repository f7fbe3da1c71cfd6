/*
 * Reacts to SIM state changes by scheduling CacheTelephonyInfoJobService through ServiceApi, with
 * job ID 81 and a minimum delay of one minute. Broadcasts with any other action are logged as
 * warnings and ignored.
 */
package com.google.android.apps.betterbug.util.telephony;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import unnamed.Durations;
import unnamed.LoggerFactory;
import unnamed.ServiceApi;

/** BroadcastReceiver on SIM_STATE_CHANGED. */
public final class SimChangeReceiver extends BroadcastReceiver {

  private static final LoggerFactory logger = LoggerFactory.forClassName(
      "com/google/android/apps/betterbug/util/telephony/SimChangeReceiver");

  /** Schedules the telephony info cache job when the SIM state changes. */
  @Override
  public final void onReceive(final Context context, final Intent intent) {
    logger.atDebug()
        .withSourceLocation("com/google/android/apps/betterbug/util/telephony/SimChangeReceiver",
            "onReceive", 19, "SimChangeReceiver.java")
        .log("onReceive: %s", intent);
    String action = intent.getAction();
    // Objects.equals accepts a null action, which then takes the unsupported branch.
    if (!Objects.equals(action, "android.intent.action.SIM_STATE_CHANGED")) {
      logger.atWarning()
          .withSourceLocation("com/google/android/apps/betterbug/util/telephony/SimChangeReceiver",
              "onReceive", 22, "SimChangeReceiver.java")
          .log("Unsupported action: %s", action);
      return;
    }

    // The job service is named by its fully qualified class name string, and the job runs no
    // sooner than one minute after this broadcast.
    JobInfo jobInfo = new JobInfo.Builder(81,
        new ComponentName(context,
            "com.google.android.apps.betterbug.util.telephony.CacheTelephonyInfoJobService"))
        .setMinimumLatency(Durations.ONE_MINUTE.toMillis())
        .build();
    ServiceApi.scheduleJob(context, jobInfo, true);
  }
}
