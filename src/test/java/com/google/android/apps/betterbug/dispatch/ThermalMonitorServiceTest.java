/*
 * Drives ThermalMonitorService under Robolectric through three paths. Creating the service posts a
 * foreground notification, and the service stops itself once the configured timeout has passed on
 * the main looper. A thermal status that goes from severe to light posts notification 12001 and
 * stops the service. With notifications disabled, nothing is posted and the service stops during
 * create. Each test builds its own service, and time only moves when the test idles the main
 * looper, so the order of status changes and idles decides what the service sees.
 */
package com.google.android.apps.betterbug.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.PowerManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.RebootControl;

/** The thermal monitor posts its foreground notification and stops after its timeout. */
@RunWith(RobolectricTestRunner.class)
public class ThermalMonitorServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

  @Test
  public void postsNotificationAndStopsAfterTimeout() {
    // create() alone is enough here: the notification and stop checks below hold with no start
    // command sent.
    ThermalMonitorService service = Robolectric.buildService(ThermalMonitorService.class).create().get();

    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertNotNull(notification);
    assertEquals("Device is hot", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // The service is expected to go to the foreground with notification id 3, so a changed id
    // fails here.
    assertEquals(3, shadowOf(service).getLastForegroundNotificationId());
    assertFalse(shadowOf(service).isStoppedBySelf());

    // The timeout comes from the shared config provider rather than a literal, so the test follows
    // any change to it. Idling one second past it lets the delayed stop run; for example, a 60000
    // ms timeout is idled for 61000 ms.
    long timeout = RebootControl.CONFIG_PROVIDER.getConfig().getThermalMonitorTimeoutMillis();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout + 1000));
    assertTrue(shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void coolDownPostsBugReportNotificationAndStops() {
    ThermalMonitorService service = Robolectric.buildService(ThermalMonitorService.class).create().get();

    // SEVERE on its own must not end monitoring. idle() runs the status callback so that the
    // assertion sees its effect.
    shadowOf(app.getSystemService(PowerManager.class)).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(shadowOf(service).isStoppedBySelf());

    // Falling to LIGHT after SEVERE counts as cooling down: notification 12001 is posted and the
    // service stops.
    shadowOf(app.getSystemService(PowerManager.class)).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_LIGHT);
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(shadowOf(notifications).getNotification(12001));
    assertTrue(shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void blockedNotificationsStopAtOnce() {
    // Notifications are disabled before the service is created, so the service never reaches the
    // foreground and stops itself at once.
    shadowOf(notifications).setNotificationsEnabled(false);

    ThermalMonitorService service = Robolectric.buildService(ThermalMonitorService.class).create().get();

    assertNull(shadowOf(service).getLastForegroundNotification());
    assertTrue(shadowOf(service).isStoppedBySelf());
  }
}
