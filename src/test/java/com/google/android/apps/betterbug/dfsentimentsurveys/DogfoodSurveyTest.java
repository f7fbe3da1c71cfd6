/*
 * Follows the survey from alarm to browser. fireAlarm() sends the survey action to the alarm
 * receiver and drains the looper, after which a notification with id 7000 is expected. The first
 * test reads that notification's content intent, builds the activity it names, and checks that the
 * activity opens the survey link from AppVersionProvider and finishes. The other tests dismiss the
 * notification through the shared NotificationReceiver and block notifications altogether.
 */
package com.google.android.apps.betterbug.dfsentimentsurveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import com.google.android.apps.betterbug.base.NotificationReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppVersionProvider;

/** The survey alarm posts its notification and the survey activity opens the survey link. */
@RunWith(RobolectricTestRunner.class)
public class DogfoodSurveyTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

  private void fireAlarm() {
    // setClass makes the broadcast explicit, so only the alarm receiver gets it.
    app.sendBroadcast(new Intent("com.google.android.apps.betterbug.surveys.ACTION_DOGFOOD_SURVEY")
        .setClass(app, DogfoodSentimentAlarmBroadcastReceiver.class));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void alarmPostsNotificationThatOpensSurvey() {
    fireAlarm();

    // The survey notification is posted under id 7000, the same id the dismiss test uses.
    Notification survey = shadowOf(notifications).getNotification(7000);
    assertNotNull(survey);
    // Robolectric keeps the intent that a PendingIntent was built from, so the test can follow the
    // tap without a real launch.
    Intent tap = shadowOf(survey.contentIntent).getSavedIntent();
    assertEquals(LaunchDogfoodSurveyActivity.class.getName(), tap.getComponent().getClassName());

    // The activity does its work during setup: it starts the view intent and finishes itself.
    LaunchDogfoodSurveyActivity activity = Robolectric.buildActivity(LaunchDogfoodSurveyActivity.class, tap).setup().get();

    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(AppVersionProvider.INSTANCE.get().getDogfoodSentimentSurveyLink(), opened.getDataString());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void maybeLaterDismissesNotification() {
    fireAlarm();

    // The dismiss intent names the same id, so the notification is cancelled and a reminder toast
    // is shown.
    app.sendBroadcast(NotificationReceiver.createDismissIntent(app, 7000));
    shadowOf(Looper.getMainLooper()).idle();

    assertNull(shadowOf(notifications).getNotification(7000));
    assertEquals(app.getString(com.google.android.apps.betterbug.R.string.reminder_set), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void blockedNotificationsPostNothing() {
    // With notifications blocked, the alarm must post nothing at all.
    shadowOf(notifications).setNotificationsEnabled(false);

    fireAlarm();

    assertEquals(0, shadowOf(notifications).size());
  }
}
