/*
 * Robolectric tests with native graphics and the ShadowScreenMirror shadow cover the screen
 * capture flow. setUp mounts an external storage dir and saves draft "d1" in DRAFT status before
 * each test. The capture test starts ScreenCapturingService with consent data, runs the delayed
 * capture by advancing the main looper clock, sends the finish action, then pumps services and the
 * looper until the draft is saved, and checks its one attachment is a PNG of the display's width
 * whose centre pixel is ShadowScreenMirror.SCREEN. The refusal test checks that the permission
 * prompt, given a second request and then cancelled, starts a service for the later draft id.
 */
package com.google.android.apps.betterbug.screencapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import com.google.android.apps.betterbug.ShadowScreenMirror;
import com.google.android.apps.common.inject.HasComponent;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

/** A screenshot taken through the capturing service is stored and attached to the draft. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowScreenMirror.class)
public class ScreenshotTest {
  /**
   * Actions are built by appending their name to this prefix.
   */
  private static final String ACTION = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.";
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Kept so later intents go to the same service instance; deliverStartedServices needs it set
   * first.
   */
  private ServiceController<ScreenCapturingService> service;

  @Before
  public void setUp() {
    // Marks the added dir as mounted for code that checks the external storage state.
    ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("shared"), Environment.MEDIA_MOUNTED);
    ProtoBuilder<IssueReport> draft = IssueReport.defaultInstance.createBuilder();
    draft.copyOnWrite();
    draft.instance.titleText = "d1";
    draft.instance.status = IssueStatus.DRAFT.getNumber();
    // Both tests refer to this draft by the id "d1".
    component().getDatabaseHelper().saveUserInput(draft.build());
  }

  @Test
  public void capturedScreenIsStoredAndAttachedToTheDraft() throws Exception {
    // what the permission activity passes on once the user allowed the capture
    service = Robolectric.buildService(ScreenCapturingService.class, new Intent(ACTION + "ACTION_INIT_SCREEN_CAPTURE")
            .putExtra("EXTRA_RESULT_CODE", Activity.RESULT_OK).putExtra("EXTRA_DATA", ShadowScreenMirror.consentData())
            .putExtra("EXTRA_DRAFT_USER_INPUT_ID", "d1")).create().startCommand(0, 1);
    deliverStartedServices(); // the capture itself, three seconds later
    // Advancing the clock 4 seconds passes the three-second delay, so the scheduled capture runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    // Polls up to 50 times at 20 ms, about one second, until the service reports a capture.
    for (int i = 0; i < 50 && service.get().captureAvailable == false; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }

    // Finishing with the same draft id hands the capture over to be saved into "d1".
    service.withIntent(new Intent(ACTION + "ACTION_FINISH").putExtra("EXTRA_DRAFT_USER_INPUT_ID", "d1")).startCommand(0, 2);
    // Five rounds of sleep, looper idle and service delivery cover services started while the
    // draft is saved.
    for (int i = 0; i < 5; i++) { // the draft is saved with its attachment
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
      deliverStartedServices();
    }

    IssueReport draft = BugHandlingUtil.getUserInput(component().getDatabaseHelper().queryUserInput("d1"));
    assertEquals(1, draft.ccList.size());
    Attachment screenshot = draft.ccList.get(0);
    assertTrue(screenshot.fileName, screenshot.fileName.endsWith("screenshot.png"));
    Bitmap image = BitmapFactory.decodeFile(screenshot.filePath); // the screen's pixels, at the screen's size
    assertEquals(app.getResources().getDisplayMetrics().widthPixels, image.getWidth());
    // Comparing hex strings makes a failure show both ARGB colours in readable form.
    assertEquals(Integer.toHexString(ShadowScreenMirror.SCREEN), Integer.toHexString(image.getPixel(image.getWidth() / 2, image.getHeight() / 2)));
  }

  @Test
  public void refusedCaptureCancelsTheDraftOfTheLatestRequest() {
    // The shadow ActivityManager then lists the capture service as running to any code that
    // queries running services.
    ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
    running.service = new ComponentName(app, ScreenCapturingService.class);
    shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
    // Request code 3000 is the one passed back to onActivityResult below.
    ActivityController<ScreenCastPermissionActivity> prompt = Robolectric.buildActivity(ScreenCastPermissionActivity.class,
        ScreenCastPermissionActivity.createIntent(app, 3000).putExtra("EXTRA_USER_INPUT_ID", "d0")).setup();
    // A second request for "d1" reaches the already open prompt as a new intent.
    prompt.newIntent(ScreenCastPermissionActivity.createIntent(app, 3000).putExtra("EXTRA_USER_INPUT_ID", "d1"));

    // Delivering a cancelled result with no data stands for the user refusing the capture.
    prompt.get().onActivityResult(3000, Activity.RESULT_CANCELED, null);

    // The first started service must name the later draft "d1", not "d0".
    assertEquals("d1", shadowOf(app).getNextStartedService().getStringExtra("EXTRA_DRAFT_USER_INPUT_ID"));
  }

  /** Hands the services that the app started to the running capture service or starts them. */
  private void deliverStartedServices() throws Exception {
    // The queue is re-read each pass, so services started by a service handled here are delivered
    // too.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      Class<?> cls = Class.forName(intent.getComponent().getClassName());
      if (cls == ScreenCapturingService.class) {
        // Routing to the existing controller keeps the running capture service's state.
        service.withIntent(intent).startCommand(0, 3);
      } else {
        Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
        // 300 ms lets work begun by the new service progress before the looper is drained.
        Thread.sleep(300);
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private AppComponent component() {
    return (AppComponent) ((HasComponent) app).getComponent();
  }
}
