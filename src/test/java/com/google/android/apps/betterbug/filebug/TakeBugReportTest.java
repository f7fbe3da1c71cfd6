/*
 * Takes a bug report through the platform BugreportManager, with ShadowBugreportManager in place
 * of dumpstate. A test sends the shortcut broadcast, runs the services that broadcast starts, then
 * finishReport writes a zip into the descriptor the app handed over and invokes the stored
 * callback, so the app can copy the zip into a draft's attachments. One test runs the starter
 * worker on its own thread, one sends a cancel broadcast and runs the pending unique work, and one
 * denies DUMP to see the user sent to the handler setting. Flags changed through reflection are
 * put back after each test.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BugreportManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.bugreports.BugReportCancellationReceiver;
import com.google.android.apps.common.inject.HasComponent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBugreportManager;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppComponent;
import unnamed.AppControlFlagsImpl;
import unnamed.Attachment;
import unnamed.BugHandlingUtil;
import unnamed.ExperimentalFeatureFlags;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.Item;
import unnamed.SuccessResult;
import unnamed.WorkResult;
import unnamed.WorkScheduler;

/**
 * A bug report requested through the shortcut is taken by the platform's bug report API,
 * written into a draft and shown by a progress notification while it runs, also when the starter
 * worker takes it; a cancel stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeBugReportTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ShadowBugreportManager dumpstate;

  @Before
  public void setUp() {
    // DUMP is granted for every test; the permission test denies it again.
    shadowOf(app).grantPermissions("android.permission.DUMP");
    // During the beta the app takes the report itself; afterwards it hands over to the shell.
    ReflectionHelpers.setField(AppControlFlagsImpl.betaProgramConcluded, "defaultValue", false);
    // The shadow behind the app's BugreportManager, through which the tests see the running
    // report, its descriptor and its callback.
    dumpstate = Shadow.extract(app.getSystemService(BugreportManager.class));
  }

  @After
  public void restoreFlag() {
    // The flag default lives in a static field, so it is set back here or it would carry into
    // later tests.
    ReflectionHelpers.setField(AppControlFlagsImpl.betaProgramConcluded, "defaultValue", true);
  }

  @Test
  public void requestedReportLandsInADraftAndItsNotificationGoes() throws Exception {
    requestBugReport();
    assertTrue(progressNotificationShown());

    finishReport();
    runStartedServices();

    assertDraftHoldsTheReport();
    assertFalse(progressNotificationShown());
  }

  @Test
  public void reportTakenByTheStarterWorkerLandsInADraft() throws Exception {
    // The flag is reset in the finally block below, whatever the test's outcome.
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableBugReportStarterWorker, "defaultValue", true);
    try {
      app.sendBroadcast(shortcutIntent());
      shadowOf(Looper.getMainLooper()).idle();
      // The work runs on a thread of its own, as WorkManager runs it, until dumpstate is done.
      FutureTask<WorkResult> work = new FutureTask<>(() -> WorkScheduler.getInstance(app).runUniqueWork(
          "com.google.android.apps.betterbug.bugreports.BugReportStarterWorker.takeBugReport", ReflectionHelpers.getField(app, "preferences")));
      new Thread(work).start();
      // Up to 100 waits of 20 ms for the worker to start the report.
      for (int i = 0; i < 100 && !dumpstate.isBugreportInProgress(); i++) {
        Thread.sleep(20);
      }
      // Runs the services the worker started before the report is finished.
      runStartedServices();

      finishReport();
      // Waits at most 5 seconds for the worker's result after onFinished.
      assertTrue(work.get(5, TimeUnit.SECONDS) instanceof SuccessResult);
      runStartedServices();

      assertDraftHoldsTheReport();
    } finally {
      ReflectionHelpers.setField(ExperimentalFeatureFlags.enableBugReportStarterWorker, "defaultValue", false);
    }
  }

  /** dumpstate writes the report and says it is done. */
  private void finishReport() throws Exception {
    // Writes into the descriptor the app passed to BugreportManager, where the app expects the
    // report zip.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dumpstate.getBugreportFd().getFileDescriptor()))) {
      zip.putNextEntry(new ZipEntry("bugreport.txt"));
      zip.write("dumpstate".getBytes());
      // finish writes the zip's central directory; without it the file is not a complete zip.
      zip.finish();
      zip.flush();
      BugreportManager.BugreportCallback callback = ReflectionHelpers.getField(dumpstate, "callback");
      // onFinished runs on the executor the app supplied, so it arrives on the thread the app
      // chose.
      ReflectionHelpers.<Executor>getField(dumpstate, "executor").execute(callback::onFinished);
    }
  }

  private void assertDraftHoldsTheReport() {
    // Reads the first row of all stored input, so exactly one draft is expected at this point.
    IssueReport draft = BugHandlingUtil.getUserInput(component().getDatabaseHelper().queryAllUserInput());
    assertEquals(IssueStatus.DRAFT.getNumber(), draft.status);
    // The report is taken as the last attachment of the draft.
    Attachment report = draft.ccList.get(draft.ccList.size() - 1);
    assertTrue(report.fileName, report.fileName.startsWith("bugreport-") && report.fileName.endsWith(".zip"));
    // The zip must also exist in the cache dir and be non-empty, which the bytes written in
    // finishReport ensure.
    assertTrue(new File(app.getCacheDir(), report.fileName).length() > 0);
  }

  @Test
  public void cancelStopsTheRunningReport() throws Exception {
    requestBugreportThenCancel();
    assertTrue(dumpstate.wasBugreportCanceled());
  }

  @Test
  public void withoutDumpPermissionTheUserIsSentToTheHandlerSetting() {
    shadowOf(app).denyPermissions("android.permission.DUMP");
    // With DUMP denied the shortcut must open the handler setting and start no report.
    app.sendBroadcast(shortcutIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("android.settings.BUGREPORT_HANDLER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    assertFalse(dumpstate.isBugreportInProgress());
  }

  private void requestBugreportThenCancel() throws Exception {
    requestBugReport();
    app.sendBroadcast(BugReportCancellationReceiver.createCancelIntent(app));
    shadowOf(Looper.getMainLooper()).idle();
    WorkScheduler scheduler = WorkScheduler.getInstance(app);
    // Each non-periodic unique work item runs once by hand; periodic work is skipped.
    for (Map.Entry<String, Item> work : scheduler.getUniqueWork().entrySet()) {
      if (!work.getValue().spec.isPeriodic()) {
        scheduler.runUniqueWork(work.getKey(), ReflectionHelpers.getField(app, "preferences"));
      }
    }
    // Up to 50 waits of 20 ms for the cancel to reach the shadow.
    for (int i = 0; i < 50 && !dumpstate.wasBugreportCanceled(); i++) {
      Thread.sleep(20);
    }
  }

  private Intent shortcutIntent() {
    // The explicit component sends the broadcast only to BugreportRequestedReceiver.
    return new Intent("com.android.internal.intent.action.BUGREPORT_REQUESTED")
        .setComponent(new ComponentName(app, BugreportRequestedReceiver.class));
  }

  /** Sends the shortcut's broadcast and waits until dumpstate has the report to write. */
  private void requestBugReport() throws Exception {
    app.sendBroadcast(shortcutIntent());
    shadowOf(Looper.getMainLooper()).idle();
    runStartedServices();
    for (int i = 0; i < 100 && !dumpstate.isBugreportInProgress(); i++) {
      Thread.sleep(20);
    }
    // Fails if the report has not started after about 2 seconds.
    assertTrue(dumpstate.isBugreportInProgress());
  }

  /** Starts the services that the app started, as Android does, letting their threads finish. */
  private void runStartedServices() throws Exception {
    // The 300 ms pauses give background threads time to post to the main looper before it is
    // idled.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    // Drains the queue; services started by a service run in a later round of the same loop.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      // The component's class is loaded by name; asSubclass throws ClassCastException for anything
      // that is not a Service.
      Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
          .create().startCommand(0, 1);
      Thread.sleep(300);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private boolean progressNotificationShown() {
    for (StatusBarNotification n : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
      // The notification id is the resource id
      // R.id.bugreport_intent_service_foreground_notification.
      if (n.getId() == R.id.bugreport_intent_service_foreground_notification) return true;
    }
    return false;
  }

  private AppComponent component() {
    return (AppComponent) ((HasComponent) app).getComponent();
  }
}
