/*
 * Checks that, with profile collection off, ProfileReceiver and ProfileUploaderJobService each log
 * "Profcollect disabled." under their own tag and do no further work. The receiver gets the enable
 * broadcast directly and must leave no pending job for the uploader service. The job, started with
 * id 40, must answer false from onStartJob, so nothing goes on in the background.
 */
package com.google.android.apps.betterbug.profileuploader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.PersistableBundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Profile collection is off in this app, so the receiver and the job only say so. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private boolean logged(String tag, String text) {
    // True when any line captured for the tag contains the text; a partial match is enough.
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
  }

  @Test
  public void receiverLogsTheStatusAndSchedulesNoUpload() {
    app.sendBroadcast(new Intent("com.google.android.apps.betterbug.intent.action.ENABLE_PROFCOLLECT_UPLOAD")
        .setComponent(new ComponentName(app, ProfileReceiver.class)));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(logged("ProfileReceiver", "Profcollect disabled."));
    // With no pending jobs at all, this loop checks nothing and the test still passes.
    for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
      assertFalse(job.getService().getClassName().equals(ProfileUploaderJobService.class.getName()));
    }
  }

  @Test
  public void jobEndsAtOnce() {
    ProfileUploaderJobService service = Robolectric.buildService(ProfileUploaderJobService.class).create().get();
    // False means the job is already over when onStartJob returns.
    assertFalse(service.onStartJob(new JobParameters(null, null, 40, new PersistableBundle(), null, null, 0, false, false, false, null, null, null)));
    assertTrue(logged("ProfileUploaderJobService", "Profcollect disabled."));
  }
}
