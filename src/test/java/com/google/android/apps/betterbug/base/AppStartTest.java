/*
 * Checks what the application does on start under Robolectric. The pending job list must include
 * five job ids, and a receiver for the phenotype update action must be registered. Running
 * onCreate again must also delete a notification channel that the app did not create.
 */
package com.google.android.apps.betterbug.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app start schedules its background jobs (20 is the periodic upload) and registers the phenotype receiver. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void startSchedulesJobsAndListensForFlagUpdates() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof BetterBugApplication);
    Set<Integer> ids = new HashSet<>();
    for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
      ids.add(job.getId());
    }
    // The id set is the failure message, so a missing id shows up at once; containsAll also allows
    // other pending jobs.
    assertTrue(ids.toString(), ids.containsAll(List.of(55, 82, 61, 80, 20)));
    assertTrue(shadowOf(app).getRegisteredReceivers().stream()
        .anyMatch(w -> w.intentFilter.hasAction("com.google.android.gms.phenotype.UPDATE")));
  }

  @Test
  public void startDeletesChannelsTheAppNoLongerUses() {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    manager.createNotificationChannel(new NotificationChannel("stale", "Stale", NotificationManager.IMPORTANCE_LOW));
    // The channel is added after the first start, so only this second onCreate can have deleted
    // it.
    app.onCreate();
    assertNull(manager.getNotificationChannel("stale"));
  }
}
