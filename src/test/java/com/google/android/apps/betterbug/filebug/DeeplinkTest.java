/*
 * Runs deeplink bug filing end to end against a local TrackerServer. Before each test the app is
 * pointed at the server, given wifi and signed in, and after each test the server is stopped. A
 * deeplink enters through DeeplinkHandlerService, DeeplinkDispatchActivity or
 * DeeplinkBroadcastReceiver. runStartedServices then plays Android's part, building every service
 * the app starts until an issue reaches the server. Further tests check that two files sharing one
 * name are both copied and forwarded, and that a silent broadcast starts the handler only once the
 * device is provisioned. The silent-deeplink flag is static, so it is reset after every test.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.tracker.TrackerServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ExperimentalFeatureFlags;

/** A deeplink files a report that reaches the issue tracker. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final TrackerServer server = new TrackerServer();

  @Before
  public void setUp() throws Exception {
    Start.pointAppAt(app, server.start(0));
    Start.connectWifi(app);
    Start.signIn(app, "tester@google.com", "token");
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableDeeplinkWithoutRequiringUserInteraction, "defaultValue", false);
  }

  /** Runs the services that the app started, and those that they start, as Android would. */
  private void runStartedServices() throws Exception {
    // Polls for up to 10 seconds, and each round sleeps 50 ms, drains the main looper and starts
    // at most one pending service. It returns early only when no service is pending and the server
    // already holds an issue, so a chain of services still in progress is not cut off.
    for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      Intent started = shadowOf(app).getNextStartedService();
      if (started != null) {
        // The intent's class name is loaded and built as a Service subclass with that intent,
        // using create then startCommand as a real start would.
        Class<?> cls = Class.forName(started.getComponent().getClassName());
        Robolectric.buildService(cls.asSubclass(Service.class), started).create().startCommand(0, 1);
      } else if (!server.issues().isEmpty()) {
        return;
      }
    }
  }

  @Test
  public void sentDeeplinkReachesTheServerWithItsAttachment() throws Exception {
    File log = new File(app.getCacheDir(), "log.txt");
    try (FileOutputStream out = new FileOutputStream(log)) {
      out.write("boom".getBytes());
    }
    // The send action carries the file as data and the title as an extra, and both must reach the
    // stored issue.
    Intent send = new Intent("com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_PRIVACY_NOTICE_SEND")
        .setComponent(new ComponentName(app, DeeplinkHandlerService.class))
        .setData(Uri.fromFile(log))
        .putExtra("EXTRA_DEEPLINK", true)
        .putExtra("EXTRA_ISSUE_TITLE", "Crash on start");
    Robolectric.buildService(DeeplinkHandlerService.class, send).create().startCommand(0, 1);
    runStartedServices();

    TrackerServer.StoredIssue issue = server.issues().get(0);
    assertEquals("Crash on start", issue.title);
    assertEquals(List.of("log.txt"), issue.attachmentNames);
  }

  @Test
  public void silentDeeplinkThroughTheDispatcherFilesItsFile() throws Exception {
    // The device is marked provisioned and the privacy-notice preference is set before the
    // dispatcher runs on this silent path.
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE", true).commit();
    File log = new File(app.getCacheDir(), "camera.log");
    try (FileOutputStream out = new FileOutputStream(log)) {
      out.write("preview stopped".getBytes());
    }
    Intent deeplink = new Intent("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK")
        .setComponent(new ComponentName(app, DeeplinkDispatchActivity.class))
        .setData(Uri.fromFile(log))
        .putExtra("EXTRA_DEEPLINK", true)
        .putExtra("EXTRA_DEEPLINK_SILENT", true)
        .putExtra("EXTRA_ISSUE_TITLE", "Camera preview stops");
    // Only the services the activity starts matter here, so the activity is set up and not kept.
    Robolectric.buildActivity(DeeplinkDispatchActivity.class, deeplink).setup();
    runStartedServices();

    assertEquals(List.of("camera.log"), server.issues().get(0).attachmentNames);
  }

  @Test
  public void copiedFilesOfTheSameNameAreBothForwarded() throws Exception {
    List<Uri> logs = new ArrayList<>();
    // Both files are named log.txt but hold different text, so a copy that overwrote the other
    // would change what is read back.
    for (String folder : new String[] {"camera", "audio"}) {
      File log = new File(app.getCacheDir(), folder + "/log.txt");
      log.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(log)) {
        out.write(folder.getBytes());
      }
      logs.add(Uri.fromFile(log));
    }
    Intent copy = new Intent("com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_COPY_DATA_IN_PERSONAL_APP")
        .setComponent(new ComponentName(app, DeeplinkHandlerService.class))
        .setData(logs.get(0))
        .putExtra("EXTRA_DEEPLINK", true);
    // The first uri travels as data and the second as ClipData, covering both inputs of the copy.
    copy.setClipData(ClipData.newRawUri("log", logs.get(1)));
    Robolectric.buildService(DeeplinkHandlerService.class, copy).create().startCommand(0, 1);
    Intent forwarded = null;
    // Polls up to 100 times at 20 ms, about 2 seconds, for the forwarded activity.
    for (int i = 0; i < 100 && (forwarded = shadowOf(app).getNextStartedActivity()) == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> contents = new ArrayList<>();
    for (int i = 0; i < forwarded.getClipData().getItemCount(); i++) {
      // Each forwarded uri's last path segment names a copy under filesDir/deeplink. Reading back
      // "camera" then "audio" proves the second copy kept its own file despite the shared name.
      File copied = new File(new File(app.getFilesDir(), "deeplink"), forwarded.getClipData().getItemAt(i).getUri().getLastPathSegment());
      contents.add(new String(Files.readAllBytes(copied.toPath())));
    }
    assertEquals(List.of("camera", "audio"), contents);
  }

  @Test
  public void silentDeeplinkBroadcastStartsTheHandlerOnceSetupIsDone() {
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableDeeplinkWithoutRequiringUserInteraction, "defaultValue", true);
    Intent deeplink = new Intent("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK")
        .setComponent(new ComponentName(app, DeeplinkBroadcastReceiver.class))
        .putExtra("EXTRA_DEEPLINK", true)
        .putExtra("EXTRA_DEEPLINK_SILENT", true);

    // The device is not provisioned yet, so the broadcast must start no service.
    app.sendBroadcast(deeplink);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(app).getNextStartedService());

    // Once DEVICE_PROVISIONED is 1, the same broadcast starts the handler with ACTION_DEEPLINK.
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
    app.sendBroadcast(deeplink);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_DEEPLINK",
        shadowOf(app).getNextStartedService().getAction());
  }
}
