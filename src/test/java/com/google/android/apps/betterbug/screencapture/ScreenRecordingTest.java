/*
 * Drives ScreenRecordingService from start to stop, with the ShadowScreenMirror and
 * ShadowMediaEncoder shadows installed, and checks that the draft saved in setUp ends up with one
 * .mp4 attachment. The services the app starts while saving do not run unless the test runs them,
 * so each loop drains the started-service intents: the first test runs each one in a new instance,
 * and the second sends them to the running recording service. Five rounds of 100 ms plus a looper
 * idle give the background saving time to finish before draft d1 is read back.
 */
package com.google.android.apps.betterbug.screencapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import com.google.android.apps.betterbug.ShadowMediaEncoder;
import com.google.android.apps.betterbug.ShadowScreenMirror;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.common.inject.HasComponent;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.AppComponent;
import unnamed.Attachment;
import unnamed.BugHandlingUtil;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.ProtoBuilder;

/** A screen recording started and stopped leaves a video file attached to the draft. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowScreenMirror.class, ShadowMediaEncoder.class})
public class ScreenRecordingTest {
  // Action strings are this prefix followed by the action name, for example ACTION +
  // "ACTION_STOP_RECORDING".
  private static final String ACTION = "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.";
  private final Application app = RuntimeEnvironment.getApplication();
  // The controller is kept so that later intents reach the same running service instance.
  private ServiceController<ScreenRecordingService> service;

  @Before
  public void setUp() {
    // Mounted shared storage gives the recording somewhere to write its video.
    ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("shared"), Environment.MEDIA_MOUNTED);
    ProtoBuilder<IssueReport> draft = IssueReport.defaultInstance.createBuilder();
    draft.copyOnWrite();
    draft.instance.titleText = "d1";
    draft.instance.status = IssueStatus.DRAFT.getNumber();
    // The string d1 is the one the intents pass as EXTRA_DRAFT_USER_INPUT_ID and the one the draft
    // is queried by afterwards.
    component().getDatabaseHelper().saveUserInput(draft.build());
  }

  @Test
  public void stoppedRecordingIsAttachedAsAVideoFile() throws Exception {
    // what the permission activity passes on once the user allowed the recording
    service = Robolectric.buildService(ScreenRecordingService.class, new Intent(ACTION + "ACTION_START_RECORDING")
            .putExtra("EXTRA_RESULT_CODE", Activity.RESULT_OK).putExtra("EXTRA_DATA", ShadowScreenMirror.consentData())
            .putExtra("EXTRA_DRAFT_USER_INPUT_ID", "d1")).create().startCommand(0, 1);
    // Runs the work that starting posted to the main thread, so the recording is under way before
    // the stop intent arrives.
    shadowOf(Looper.getMainLooper()).idle();

    // The stop goes through the same controller with startId 2, after the start command's 1.
    service.withIntent(new Intent(ACTION + "ACTION_STOP_RECORDING").putExtra("EXTRA_DRAFT_USER_INPUT_ID", "d1")).startCommand(0, 2);
    for (int i = 0; i < 5; i++) { // the draft is saved with its attachment
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
      for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
        // Each started intent is built into a new service by its component class name and run once
        // with startId 1.
        Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
            .create().startCommand(0, 1);
      }
    }

    IssueReport draft = BugHandlingUtil.getUserInput(component().getDatabaseHelper().queryUserInput("d1"));
    // Exactly one attachment: the video must not be attached twice across the loop rounds.
    assertEquals(1, draft.ccList.size());
    Attachment video = draft.ccList.get(0);
    assertTrue(video.fileName, video.fileName.endsWith(".mp4"));
    assertTrue(new File(video.filePath).isFile());
    // After stopping, the service must also have stopped itself.
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test
  public void finishOnTheNotificationAttachesTheRecordingThroughTheForm() throws Exception {
    service = Robolectric.buildService(ScreenRecordingService.class, new Intent(ACTION + "ACTION_START_RECORDING")
            .putExtra("EXTRA_RESULT_CODE", Activity.RESULT_OK).putExtra("EXTRA_DATA", ShadowScreenMirror.consentData())
            .putExtra("EXTRA_DRAFT_USER_INPUT_ID", "d1")).create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
    // Looks for the "Finish" action on the first posted notification only and fires its
    // PendingIntent; if no action has that title, nothing is sent.
    for (Notification.Action action : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).actions) {
      if ("Finish".contentEquals(action.title)) {
        action.actionIntent.send(); // the user taps "Finish": it opens the bug form
      }
    }
    // The next started activity is the bug form that Finish opened; setting it up lets it ask the
    // service to stop.
    Robolectric.buildActivity(IssueReportFormActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    for (int i = 0; i < 5; i++) { // the form has the running service stop, and saves the video it hands back
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
      for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
        // Every started service intent goes to the already running recording service rather than
        // to a new instance, so the stop request reaches the service that is actually recording.
        service.withIntent(intent).startCommand(0, 2);
      }
    }

    IssueReport draft = BugHandlingUtil.getUserInput(component().getDatabaseHelper().queryUserInput("d1"));
    assertEquals(1, draft.ccList.size());
    assertTrue(draft.ccList.get(0).fileName.endsWith(".mp4"));
  }

  private AppComponent component() {
    return (AppComponent) ((HasComponent) app).getComponent();
  }
}
