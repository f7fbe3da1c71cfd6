/*
 * Checks how UsageStatsReceiver answers the last-resumed-activity query. The tests add
 * ACTIVITY_RESUMED events to the shadow UsageStatsManager, send the query as an ordered broadcast
 * with a final receiver, and read the result code and extras it left. With usage access the most
 * recent app is named, the permission controller yields empty extras, and without access the code
 * stays 0.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The last-resumed-activity query answers in the ordered broadcast's result. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatsReceiverTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Written by the final receiver in query(), read by the assertions.
   */
  private int code;
  private Bundle extras;

  /** Sends the query as an ordered broadcast, as its callers do, and keeps the answer. */
  private void query() {
    Intent intent = new Intent("com.google.android.apps.betterbug.intent.action.QUERY_LAST_ACTIVITY_RESUMED")
        .setClass(app, UsageStatsReceiver.class);
    // The initial result code is 0 and the initial extras null, so a code of 0 afterwards means
    // UsageStatsReceiver set no result.
    app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent result) {
        code = getResultCode();
        // getResultExtras(true) returns an empty bundle rather than null, so the isEmpty checks
        // below work when nothing was answered.
        extras = getResultExtras(true);
      }
    }, null, 0, null, null);
    // Idling the main looper delivers the broadcast and then the final receiver.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void resumed(String packageName, long ago) {
    // The event is stamped ago milliseconds before now; 3000 and 1000 make the camera event the
    // later one.
    UsageEvents.Event event = new UsageEvents.Event(UsageEvents.Event.ACTIVITY_RESUMED, System.currentTimeMillis() - ago);
    event.mPackage = packageName;
    event.mClass = packageName + ".Main";
    shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(event);
  }

  @Test
  public void answersLastResumedActivity() {
    shadowOf(app).grantPermissions("android.permission.PACKAGE_USAGE_STATS");
    // Mail resumed 3000 ms ago and camera 1000 ms ago, so camera is expected as the most recent.
    resumed("com.example.mail", 3000);
    resumed("com.example.camera", 1000);

    query();

    assertEquals(Activity.RESULT_OK, code);
    assertEquals("com.example.camera", extras.getString("EXTRA_KEY_LAST_ACTIVITY_RESUMED_APP_NAME"));
    assertTrue(extras.getParcelable("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD").toString().contains("com.example.camera"));
  }

  @Test
  public void permissionControllerIsSkipped() {
    shadowOf(app).grantPermissions("android.permission.PACKAGE_USAGE_STATS");
    resumed("com.google.android.permissioncontroller", 1000);

    query();

    assertEquals(Activity.RESULT_OK, code);
    // An answer still comes back as RESULT_OK, but with no app named.
    assertTrue(extras.isEmpty());
  }

  @Test
  public void withoutUsageAccessNoAnswer() {
    // No PACKAGE_USAGE_STATS grant here, so even a recent event yields no result.
    resumed("com.example.camera", 1000);

    query();

    assertEquals(0, code);
    assertTrue(extras.isEmpty());
  }
}
