/*
 * Tests the draft reminder and the update receiver. A draft is stored through the app component's
 * DatabaseHelper. runReminder then builds DraftReminderWorker through the app's WorkerFactory and
 * starts it, which posts notification 10000 only while enableDraftReminder is on. The flag is
 * turned on per test and reset after each one. Other tests check that the dismiss broadcast
 * cancels that notification, that stopping the form with a typed title enqueues the unique
 * reminder work, and that BugHandlingBroadcastReceiver starts BugHandlingService with the report
 * attached.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.bugslist.BugHandlingService;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.common.inject.HasComponent;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppComponent;
import unnamed.ExperimentalFeatureFlags;
import unnamed.IssueReport;
import unnamed.UserInputUtil;
import unnamed.WorkScheduler;

/**
 * Drafts: the reminder that a stored draft waits (its flag is off by default), its dismissal, and
 * the receiver that hands a changed report to the bug handling service.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftReminderTest {
  /**
   * The unique work name that the form must enqueue under; the test clears it and looks it up by
   * this exact string.
   */
  private static final String REMINDER_WORK =
      "com.google.android.apps.betterbug.filebug.DraftReminderWorker.reminderWork";

  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

  @After
  public void draftReminderOff() {
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableDraftReminder, "defaultValue", false);
  }

  @Test
  public void reminderIsPostedForAStoredDraft() throws Exception {
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableDraftReminder, "defaultValue", true);
    storeDraft();

    runReminder();

    Notification reminder = shadowOf(notifications).getNotification(10000);
    assertEquals(app.getString(R.string.draft_reminder_notification_title),
        reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // The reminder is expected to carry exactly two actions.
    assertEquals(2, reminder.actions.length);
  }

  @Test
  public void noReminderWhileTheFlagIsOff() throws Exception {
    storeDraft();

    runReminder();

    // With the flag left at its default, a stored draft still gets no reminder.
    assertNull(shadowOf(notifications).getNotification(10000));
  }

  @Test
  public void dismissCancelsTheReminder() throws Exception {
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableDraftReminder, "defaultValue", true);
    storeDraft();
    runReminder();

    // The dismiss intent comes from the receiver's own factory method, so it targets what the
    // receiver handles.
    app.sendBroadcast(DraftReminderReceiver.createDismissIntent(app));
    shadowOf(Looper.getMainLooper()).idle();

    assertNull(shadowOf(notifications).getNotification(10000));
  }

  @Test
  public void leavingTheFormWithADraftEnqueuesTheReminder() {
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableDraftReminder, "defaultValue", true);
    WorkScheduler work = WorkScheduler.getInstance(app);
    // Cleared first, so the later lookup passes only if leaving the form enqueued the work again.
    work.cancelUniqueWork(REMINDER_WORK);
    ActivityController<IssueReportFormActivity> form =
        Robolectric.buildActivity(IssueReportFormActivity.class).setup();
    ((EditText) form.get().findViewById(R.id.bug_title_edittext)).setText("Camera freezes");

    // pause() then stop() is the order Android uses when the form leaves the screen; the typed
    // title gives it a draft to remind about.
    form.pause().stop();

    assertTrue(work.getUniqueWork().containsKey(REMINDER_WORK));
  }

  @Test
  public void changedReportGoesToTheBugHandlingService() {
    // The permission is granted so that a foreground service start from the receiver is permitted.
    shadowOf(app).grantPermissions("android.permission.START_FOREGROUND_SERVICES_FROM_BACKGROUND");
    IssueReport draft = UserInputUtil.createUserInputWithType(System.currentTimeMillis(), 3);

    app.sendBroadcast(BugHandlingBroadcastReceiver.createUpdateOrInsertIntent(app, draft));
    shadowOf(Looper.getMainLooper()).idle();

    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(BugHandlingService.class.getName(), started.getComponent().getClassName());
    // The report must travel to the service under KEY_BUG_PROTO.
    assertTrue(started.hasExtra("KEY_BUG_PROTO"));
  }

  private void storeDraft() {
    IssueReport draft = UserInputUtil.createUserInputWithType(System.currentTimeMillis(), 3);
    ((AppComponent) ((HasComponent) app).getComponent()).getDatabaseHelper().saveUserInput(draft);
  }

  /** Runs the reminder as its time comes: made by the app's worker factory, then started. */
  private void runReminder() throws Exception {
    // The factory is read from the app's field named preferences. createWorkerWithDefaultFallback
    // uses the factory's own worker if it makes one and otherwise constructs the class by
    // reflection.
    WorkerFactory factory = ReflectionHelpers.getField(app, "preferences");
    factory.createWorkerWithDefaultFallback(app, DraftReminderWorker.class.getName(),
        new WorkerParameters(UUID.randomUUID(), null, 0)).startWork();
    // idle() runs anything the worker posted to the main looper before the notification is
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
