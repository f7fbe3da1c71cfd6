/*
 * Sends BOOT_COMPLETED to the receiver with different stored builds and survey flag settings, then
 * reads back the alarms it scheduled and the preferences it wrote. A stored build that differs
 * from Build.ID counts as an update, and no stored build counts as the first boot. In every case
 * the receiver stores the current Build.ID. Only an update with the flag on schedules the survey
 * alarm and records an update time. The flag default is set through reflection and reset after
 * every test.
 */
package com.google.android.apps.betterbug.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ExperimentalFeatureFlags;
import unnamed.PrefsUtil;

/** The boot broadcast records the build and, after a system update, schedules the survey alarm. */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedBroadcastReceiverTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The same preferences that the receiver reads and writes.
   */
  private final SharedPreferences prefs = PrefsUtil.getSharedPreferences(app);

  @After
  public void restoreFlag() {
    setSurveyFlag(false);
  }

  /** The value that the flag server would give the survey flag (off in the code). */
  private static void setSurveyFlag(boolean on) {
    // Writes the flag object's defaultValue field directly. The change outlasts the test unless it
    // is reset.
    ReflectionHelpers.setField(ExperimentalFeatureFlags.showDogfoodSentimentSurveyNotification, "defaultValue", on);
  }

  private List<ScheduledAlarm> bootAndGetAlarms() {
    // Sent explicitly to this receiver, so no other boot receiver in the app runs.
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootCompletedBroadcastReceiver.class));
    shadowOf(Looper.getMainLooper()).idle();
    // Alarms are read from Robolectric's record of what was scheduled, not from a real scheduler.
    return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
  }

  @Test
  public void updateSchedulesSurveyAlarm() {
    setSurveyFlag(true);
    // Any stored build that differs from Build.ID makes this boot count as the first after an
    // update.
    prefs.edit().putString("KEY_SYSTEM_VERSION_LAST_TIME_BOOTED", "OLD.BUILD").commit();

    List<ScheduledAlarm> alarms = bootAndGetAlarms();

    assertEquals(1, alarms.size());
    // The alarm's PendingIntent carries the survey action that the alarm receiver handles.
    Intent survey = shadowOf(alarms.get(0).operation).getSavedIntent();
    assertEquals("com.google.android.apps.betterbug.surveys.ACTION_DOGFOOD_SURVEY", survey.getAction());
    assertEquals(Build.ID, prefs.getString("KEY_SYSTEM_VERSION_LAST_TIME_BOOTED", ""));
    // A positive timestamp shows that the update time was recorded.
    assertTrue(prefs.getLong("KEY_SYSTEM_UPDATE_TIMESTAMP", 0) > 0);
  }

  @Test
  public void firstBootOnlyRecordsBuild() {
    setSurveyFlag(true);

    // With no stored build, the receiver records Build.ID but schedules no alarm, even with the
    // flag on.
    assertTrue(bootAndGetAlarms().isEmpty());
    assertEquals(Build.ID, prefs.getString("KEY_SYSTEM_VERSION_LAST_TIME_BOOTED", ""));
  }

  @Test
  public void updateWithSurveyFlagOffSchedulesNothing() {
    // The flag stays off, as restored after each test, so the update alone schedules nothing.
    prefs.edit().putString("KEY_SYSTEM_VERSION_LAST_TIME_BOOTED", "OLD.BUILD").commit();

    assertTrue(bootAndGetAlarms().isEmpty());
    assertEquals(Build.ID, prefs.getString("KEY_SYSTEM_VERSION_LAST_TIME_BOOTED", ""));
  }
}
