/*
 * Drives TestStarterService through its start and cancel actions and checks its foreground
 * notification. The first test stores a draft the service can read by id, sets the tcpdump logger
 * property to "running" and polls until the service stops itself, expecting its one notification
 * gone. The second leaves that property empty, sends the cancel action to the same service
 * instance and advances the main looper's clock so the stop can happen.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import com.google.android.apps.common.inject.HasComponent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemProperties;
import unnamed.AppComponent;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.ProtoBuilder;

/** The network test runs under its foreground notification and ends. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTestServiceTest {
  /**
   * Action strings are spelled out here and must equal the ones the service compares against.
   */
  private static final String START =
      "com.google.android.apps.betterbug.filebug.TestStarterService.ACTION_START_NETWORK_TEST";
  private static final String CANCEL =
      "com.google.android.apps.betterbug.filebug.TestStarterService.ACTION_CANCEL_NETWORK_TEST";
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

  @Test
  public void testRunsUnderItsNotificationAndEnds() throws Exception {
    saveDraft("d1");
    // With the logger's property reported as running, the test expects the run to go through and
    // end on its own.
    ShadowSystemProperties.override("init.svc.tcpdump_logger_alwayson_start", "running");
    ServiceController<TestStarterService> service = start("d1");
    // Exactly one notification while the test runs.
    assertEquals(1, notifications.getActiveNotifications().length);

    // At most 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so posted
    // work runs.
    for (int i = 0; i < 100 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
    assertEquals(0, notifications.getActiveNotifications().length);
  }

  @Test
  public void cancelWhileWaitingForTcpdumpStopsTheService() {
    ShadowSystemProperties.override("init.svc.tcpdump_logger_alwayson_start", "");
    ServiceController<TestStarterService> service = start("d2");
    // The same controller delivers the cancel, so it reaches the instance started above, as start
    // id 2.
    service.withIntent(new Intent(CANCEL)).startCommand(0, 2);
    // idleFor advances the looper's clock by 2 seconds, so delayed posts within that window also
    // run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
    assertEquals(0, notifications.getActiveNotifications().length);
  }

  private ServiceController<TestStarterService> start(String userInputId) {
    // The id is looked up as a draft's titleText; "d1" matches the draft saved first, while "d2"
    // has none.
    Intent intent = new Intent(START).putExtra("KEY_USER_INPUT_ID", userInputId);
    return Robolectric.buildService(TestStarterService.class, intent).create().startCommand(0, 1);
  }

  private void saveDraft(String id) {
    ProtoBuilder<IssueReport> draft = IssueReport.defaultInstance.createBuilder();
    // copyOnWrite runs before the fields of draft.instance are assigned directly, as a
    // protobuf-lite builder requires.
    draft.copyOnWrite();
    draft.instance.titleText = id;
    draft.instance.status = IssueStatus.DRAFT.getNumber();
    ((AppComponent) ((HasComponent) app).getComponent()).getDatabaseHelper().saveUserInput(draft.build());
  }
}
