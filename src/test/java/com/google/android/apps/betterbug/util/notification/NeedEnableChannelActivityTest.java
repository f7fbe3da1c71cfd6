/*
 * Tests open the channel prompt activity with a channel id extra and then inspect the latest
 * dialog. Notifications are either turned off first through the NotificationManager shadow or left
 * on. open() runs the full activity setup and idles the main looper, so a dialog shown during
 * start-up is visible to ShadowDialog. Each button click is followed by another idle, so finishing
 * the activity or starting Settings has taken effect before the assertions.
 */
package com.google.android.apps.betterbug.util.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The channel prompt shows its dialog when the channel's notifications are off. */
@RunWith(RobolectricTestRunner.class)
public class NeedEnableChannelActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private NeedEnableChannelActivity open(String channelId) {
    Intent intent = new Intent(app, NeedEnableChannelActivity.class).putExtra("EXTRA_CHANNEL_ID", channelId);
    NeedEnableChannelActivity activity = Robolectric.buildActivity(NeedEnableChannelActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void blockedChannelShowsDialogAndLaterFinishes() {
    // Turns notifications off for the whole app, which the activity must treat as the channel
    // being off.
    shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);

    NeedEnableChannelActivity activity = open("THERMAL_MONITOR");

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    TextView message = dialog.findViewById(android.R.id.message);
    // The message names the channel in readable words, so THERMAL_MONITOR must appear as text
    // containing "Thermal warnings".
    assertTrue(message.getText().toString().contains("Thermal warnings"));

    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // The negative button must end in the activity finishing once the looper has run.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void turnOnOpensNotificationSettings() {
    shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    open("BUG_REPORT");

    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // The positive button must start the app notification settings screen; only the action is
    // checked.
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
  }

  @Test
  public void enabledChannelShowsNoDialog() {
    open("THERMAL_MONITOR");

    // Notifications are on by default in the shadow, so no dialog may be created at all.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void missingChannelIdIsRejected() {
    // With no channel id extra, setup must throw IllegalArgumentException out of the activity's
    // lifecycle.
    assertThrows(IllegalArgumentException.class,
        () -> Robolectric.buildActivity(NeedEnableChannelActivity.class, new Intent(app, NeedEnableChannelActivity.class)).setup());
  }
}
