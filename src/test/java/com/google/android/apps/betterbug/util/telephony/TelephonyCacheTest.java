/*
 * Tests start the caching job service directly with hand-built JobParameters, wait for it to
 * report that it finished, and read the JSON it wrote to default shared preferences. Operator
 * names come from the TelephonyManager shadow. The second test then sends the SIM-state broadcast
 * to SimChangeReceiver. It expects job 81 to be pending for the same service, and running that job
 * must replace the cache.
 */
package com.google.android.apps.betterbug.util.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The telephony job caches the operator names; a SIM change schedules a refresh. */
@RunWith(RobolectricTestRunner.class)
public class TelephonyCacheTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private void runJob(int id) throws Exception {
    CacheTelephonyInfoJobService service = Robolectric.buildService(CacheTelephonyInfoJobService.class).create().get();
    // onStartJob must return true, meaning the work carries on after the call returns; the
    // parameters carry only the id and empty extras.
    assertTrue(service.onStartJob(new JobParameters(null, null, id, new PersistableBundle(), null, null, 0, false, false, false, null, null, null)));
    // Polls up to 100 times at 50 ms each, five seconds in all, until the shadow reports
    // jobFinished. It falls through silently on timeout.
    for (int n = 0; n < 100 && !shadowOf(service).getIsJobFinished(); n++) {
      Thread.sleep(50);
    }
  }

  private String cached() {
    return PreferenceManager.getDefaultSharedPreferences(app).getString("KEY_NETWORK_SIM_OPERATOR_PAIRS_JSON_STRING", null);
  }

  @Test
  public void jobCachesTheOperatorNames() throws Exception {
    shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Fi");
    shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("Fi SIM");
    runJob(80);
    // The cache is a JSON array of pairs, with "first" the network operator and "second" the SIM
    // operator.
    assertEquals("[{\"first\":\"Fi\",\"second\":\"Fi SIM\"}]", cached());
  }

  @Test
  public void simChangeSchedulesTheRefreshThatReplacesTheCache() throws Exception {
    shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Fi");
    runJob(80);
    // The name is changed after the first run so the refreshed cache can be told apart from the
    // old one.
    shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Other");
    app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").setComponent(new ComponentName(app, SimChangeReceiver.class)));
    shadowOf(Looper.getMainLooper()).idle();
    JobInfo refresh = app.getSystemService(JobScheduler.class).getPendingJob(81);
    assertNotNull(refresh);
    assertEquals(CacheTelephonyInfoJobService.class.getName(), refresh.getService().getClassName());
    // Runs the job under the pending job's own id, 81, rather than the first run's 80.
    runJob(refresh.getId());
    // The refresh must have read the new network operator name.
    assertTrue(cached().contains("\"Other\""));
  }
}
