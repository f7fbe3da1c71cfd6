/*
 * Tests the queue reminder. A report with a chosen status is saved, the reminder worker is made by
 * the application's worker factory and run, and the notification with id 15000 is examined. Its
 * two actions are tested by broadcasting to QueueReminderReceiver and idling the main looper so
 * that the receiver runs. The enable flag is set through its defaultValue field before each test
 * and turned off after, because the reflective change holds for the whole process.
 */
package com.google.android.apps.betterbug.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import androidx.work.WorkerParameters;
import com.google.android.apps.common.inject.HasComponent;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppComponent;
import unnamed.AppControlFlagsImpl;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.ProtoBuilder;

/** The queue reminder posts its notification only when reports are queued; its actions work. */
@RunWith(RobolectricTestRunner.class)
public class QueueReminderTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

  @Before
  public void enableReminder() {
    ReflectionHelpers.setField(AppControlFlagsImpl.enableQueueReminder, "defaultValue", true);
  }

  @After
  public void restoreFlag() {
    ReflectionHelpers.setField(AppControlFlagsImpl.enableQueueReminder, "defaultValue", false);
  }

  /**
   * The id becomes titleText and the status is stored as its enum number; copyOnWrite comes before
   * the instance fields are written directly.
   */
  private void store(String id, IssueStatus status) {
    ProtoBuilder builder = IssueReport.defaultInstance.createBuilder();
    builder.copyOnWrite();
    ((IssueReport) builder.instance).titleText = id;
    ((IssueReport) builder.instance).status = status.getNumber();
    ((AppComponent) ((HasComponent) app).getComponent()).getDatabaseHelper().saveUserInput((IssueReport) builder.build());
  }

  /** Runs the worker as the work scheduler does: made by the app's worker factory. */
  private void runWorker() {
    ((BetterBugApplication) app).preferences
        .createWorkerWithDefaultFallback(app, QueueReminderWorker.class.getName(), new WorkerParameters(UUID.randomUUID(), null, 0))
        .startWork();
  }

  @Test
  public void queuedReportPostsReminder() {
    store("r1", IssueStatus.QUEUED);

    runWorker();

    // Looks the reminder up by id 15000; it is null when nothing was posted with that id.
    Notification reminder = shadowOf(notifications).getNotification(15000);
    assertNotNull(reminder);
    assertEquals("Reports waiting to upload", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // The two actions are the ones the last two tests trigger: send the queue and dismiss.
    assertEquals(2, reminder.actions.length);
  }

  @Test
  public void noQueuedReportNoReminder() {
    // A draft alone posts nothing, so only a queued report leads to a reminder.
    store("d1", IssueStatus.DRAFT);

    runWorker();

    assertEquals(0, shadowOf(notifications).size());
  }

  @Test
  public void sendQueueActionCancelsReminderAndStartsUpload() {
    store("r1", IssueStatus.QUEUED);
    runWorker();

    // The intent is made explicit to the receiver class, and idling the main looper delivers it
    // before the checks.
    app.sendBroadcast(new Intent("com.google.android.apps.betterbug.base.ACTION_SEND_QUEUE").setClass(app, QueueReminderReceiver.class));
    shadowOf(Looper.getMainLooper()).idle();

    assertNull(shadowOf(notifications).getNotification(15000));
    // The receiver both cancels the reminder and starts the upload service, which is the next
    // service the shadow recorded.
    assertEquals("com.google.android.apps.betterbug.upload.UploadQueuedUserInputsService",
        shadowOf(app).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void dismissActionCancelsReminder() {
    store("r1", IssueStatus.QUEUED);
    runWorker();

    // Uses the receiver's own dismiss intent, so the test matches what the notification action
    // sends.
    app.sendBroadcast(QueueReminderReceiver.createDismissReminderIntent(app));
    shadowOf(Looper.getMainLooper()).idle();

    assertNull(shadowOf(notifications).getNotification(15000));
  }
}
