/*
 * Exercises the bug form from opening to upload. A form is opened before each test; typeReport
 * fills title and description and attaches two cache files as a picker result, and
 * submitWithoutBugReport answers the form's full-screen question. Saving stores a draft keyed by
 * the form result's titleText; sending is refused without a category or steps, and otherwise
 * starts BugHandlingService, which the test runs to mark the report queued and schedule the
 * uploader job. Two tests go further: one sends through a local TrackerServer, and one turns on
 * cross-device flags to reach a companion app. settle sleeps and idles the main looper so
 * background writes and their posts finish.
 */
package com.google.android.apps.betterbug.filebugux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.bugslist.BugHandlingService;
import com.google.android.apps.betterbug.tracker.TrackerServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import unnamed.BetterBugFullScreenDialogFragment;
import unnamed.BugHandlingUtil;
import unnamed.BugReportIntents;
import unnamed.CrossDeviceIssueConfig;
import unnamed.Flag;
import unnamed.IssueReport;
import unnamed.IssueStatus;

/** The bug form: a new bug's sections, its draft in the store, and sending it to the upload queue. */
@RunWith(RobolectricTestRunner.class)
public class IssueReportFormActivityTest {
  /**
   * Menu item ids the tests pass to onOptionsItemSelected for save and send.
   */
  private static final int MENU_SAVE = 1;
  private static final int MENU_SEND = 2;

  /**
   * Read once before any test, so the cross-device test can restore the default it overrides.
   */
  private static final String DEFAULT_COMPANION_APPS =
      ReflectionHelpers.getField(CrossDeviceIssueConfig.companionAppInfoList, "defaultValue");

  private Application app;
  private IssueReportFormActivity form;

  @Before
  public void openForm() {
    app = RuntimeEnvironment.getApplication();
    // setup() runs create, start and resume; settle then lets the form's startup work finish.
    form = Robolectric.buildActivity(IssueReportFormActivity.class).setup().get();
    settle();
  }

  @Test
  public void newBugShowsItsSections() {
    for (int id : new int[] {R.id.dynamic_issue_category_view, R.id.issue_type_and_component_view,
        R.id.bug_title_edittext, R.id.issue_report_form_description_edittext, R.id.steps_group,
        R.id.add_attachment_button}) {
      assertEquals(View.VISIBLE, form.findViewById(id).getVisibility());
    }
    // A new bug starts out with DRAFT status.
    assertEquals(IssueStatus.DRAFT.getNumber(), form.getBugReportResult().status);
  }

  @Test
  public void savedDraftHoldsTitleDescriptionAndAttachments() throws Exception {
    typeReport();
    form.onOptionsItemSelected(new RoboMenuItem(MENU_SAVE));
    settle();

    IssueReport stored = stored();
    assertEquals("Camera freezes", stored.actualText);
    assertEquals("The preview stops after 3 s", stored.description);
    // Two attachments, one for each file typeReport passes as the picker result.
    assertEquals(2, stored.ccList.size());
    assertEquals(IssueStatus.DRAFT.getNumber(), stored.status);
  }

  @Test
  public void sendWithoutCategoryIsRefused() throws Exception {
    typeReport();
    form.onOptionsItemSelected(new RoboMenuItem(MENU_SEND));
    settle();
    // After send the form asks about a bug report; this answers with its second button.
    submitWithoutBugReport();

    assertFalse(form.isFinishing());
    // No service started, so nothing was handed to BugHandlingService.
    assertNull(shadowOf(app).getNextStartedService());
    TextView message = form.getWindow().getDecorView().findViewById(R.id.snackbar_text);
    assertEquals("Choose an issue category", message.getText().toString());
  }

  @Test
  public void sendWithoutStepsIsRefused() throws Exception {
    typeReport();
    // A category is picked here, but the steps group stays empty, so the send is still refused.
    form.onCategorySelected("Camera", true);
    form.onOptionsItemSelected(new RoboMenuItem(MENU_SEND));
    settle();
    submitWithoutBugReport();

    assertFalse(form.isFinishing());
    assertNull(shadowOf(app).getNextStartedService());
  }

  @Test
  public void sendQueuesTheReportForUpload() throws Exception {
    typeReport();
    // Fills field c of the first input layout in the steps group, which is later expected as
    // labelList entry 0.
    form.editTextGroup.getInputLayout(0).c.setText("Open the camera");
    form.onCategorySelected("Camera", true);
    form.onOptionsItemSelected(new RoboMenuItem(MENU_SEND));
    settle();
    submitWithoutBugReport();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();

    assertTrue(form.isFinishing());
    Intent handling = shadowOf(app).getNextStartedService();
    assertEquals(BugHandlingService.class.getName(), handling.getComponent().getClassName());
    // The queued status only appears once this service run has written it.
    Robolectric.buildService(BugHandlingService.class, handling).create().startCommand(0, 1);
    settle();
    IssueReport queued = stored();
    assertEquals(IssueStatus.QUEUED.getNumber(), queued.status);
    assertEquals("Open the camera", queued.labelList.get(0));
    boolean uploadScheduled = false;
    // Any pending job whose service class name ends in QueueUploaderJobService counts as the
    // scheduled upload.
    for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
      uploadScheduled |= job.getService().getClassName().endsWith("QueueUploaderJobService");
    }
    assertTrue(uploadScheduled);
  }

  @Test
  public void sendFilesTheIssueWithTheCategoryPickedInTheForm() throws Exception {
    TrackerServer server = new TrackerServer();
    // Port 0 lets the server pick a free port, which pointAppAt hands to the app.
    Start.pointAppAt(app, server.start(0));
    Start.connectWifi(app);
    Start.signIn(app, "tester@google.com", "token");
    try {
      typeReport();
      form.editTextGroup.getInputLayout(0).c.setText("Open the camera");
      // Opening the category popup and clicking its "Camera" item picks the category as a user
      // would, unlike onCategorySelected above.
      form.dynamicIssueCategoryViewLayout.nameEdit.performClick();
      PopupMenu categories = ShadowPopupMenu.getLatestPopupMenu();
      for (int i = 0; i < categories.getMenu().size(); i++) {
        if (categories.getMenu().getItem(i).getTitle().toString().equals("Camera")) {
          shadowOf(categories).getOnMenuItemClickListener().onMenuItemClick(categories.getMenu().getItem(i));
        }
      }
      form.onOptionsItemSelected(new RoboMenuItem(MENU_SEND));
      settle();
      submitWithoutBugReport();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      settle();
      // Runs every started service in turn, settling after each, so services started along the way
      // also run before the checks.
      for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; settle()) {
        Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
            .create().startCommand(0, 1);
      }

      TrackerServer.StoredIssue issue = server.issues().get(0);
      assertEquals("Camera freezes", issue.title);
      IssueReport sent = stored();
      // The stored report's buildName is expected to equal the id the server gave the issue.
      assertEquals(String.valueOf(issue.id), sent.buildName);
      assertEquals("Camera", sent.androidCategory);
    } finally {
      server.stop();
    }
  }

  @Test
  public void connectedDeviceButtonOffersTheCompanionDeviceOfTheFlag() throws Exception {
    // Both flag defaults are reset in the finally block below.
    ReflectionHelpers.setField(CrossDeviceIssueConfig.enableCrossDeviceFeedbackReportingWithCompanionApp, "defaultValue", true);
    // one companion app, com.example.watch, for the connected device "Test Watch"
    ReflectionHelpers.setField(CrossDeviceIssueConfig.companionAppInfoList, "defaultValue",
        "CjoKEWNvbS5leGFtcGxlLndhdGNoEgpUZXN0IFdhdGNoIgYxMjM0NTYqEVdlYXJhYmxlcyA+IFdhdGNo");
    // Flag.e() is called after the defaults change and again after they are restored.
    Flag.e();
    ComponentName companion = new ComponentName("com.example.watch", "com.example.watch.BugReport");
    // The companion activity must resolve for this action, or the app has nothing to start for the
    // device.
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(companion);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(companion,
        new IntentFilter("com.google.android.apps.betterbug.intent.COMPANION_APP_BUGREPORT_REQUESTED"));
    // Marks the privacy notice as not to be shown for this test.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE", true).commit();
    try {
      IssueReportFormActivity crossDevice = Robolectric.buildActivity(IssueReportFormActivity.class,
          BugReportIntents.createNewCrossDeviceIssueIntent()).setup().get();
      settle();
      TextView addDevice = crossDevice.findViewById(R.id.connected_device_navigate_button);
      assertEquals(app.getString(R.string.file_bug_device_connected), addDevice.getText().toString());
      addDevice.performClick();
      settle();
      BetterBugFullScreenDialogFragment devices = dialogOf(crossDevice);
      assertEquals("Test Watch", devices.buttonTexts[0]);
      // The first button of the device dialog is the "Test Watch" entry checked above.
      devices.buttonListeners[0].onClick(null);
      settle();

      Intent asked = null;
      // Drains every activity started for result and keeps the last one with the companion action;
      // a null here fails on getPackage.
      for (ShadowActivity.IntentForResult started; (started = shadowOf(crossDevice).getNextStartedActivityForResult()) != null; ) {
        if ("com.google.android.apps.betterbug.intent.COMPANION_APP_BUGREPORT_REQUESTED".equals(started.intent.getAction())) {
          asked = started.intent;
        }
      }
      assertEquals("com.example.watch", asked.getPackage());
    } finally {
      ReflectionHelpers.setField(CrossDeviceIssueConfig.enableCrossDeviceFeedbackReportingWithCompanionApp, "defaultValue", false);
      ReflectionHelpers.setField(CrossDeviceIssueConfig.companionAppInfoList, "defaultValue", DEFAULT_COMPANION_APPS);
      Flag.e();
    }
  }

  /** Types a title and a description and attaches two files as a picker returns them. */
  private void typeReport() throws Exception {
    ((EditText) form.findViewById(R.id.bug_title_edittext)).setText("Camera freezes");
    ((EditText) form.findViewById(R.id.issue_report_form_description_edittext))
        .setText("The preview stops after 3 s");
    ClipData picked = null;
    for (String name : new String[] {"camera_log.txt", "preview.png"}) {
      File file = new File(form.getCacheDir(), name);
      try (FileOutputStream out = new FileOutputStream(file)) {
        out.write(name.getBytes());
      }
      ClipData.Item item = new ClipData.Item(
          FileProvider.getUriForFile(form, "com.google.android.apps.betterbug.fileprovider", file));
      // ClipData needs its first item in the constructor; later files are added to it.
      if (picked == null) {
        picked = new ClipData("files", new String[] {"*/*"}, item);
      } else {
        picked.addItem(item);
      }
    }
    Intent result = new Intent();
    result.setClipData(picked);
    // The form handles the result as if the picker had returned both files.
    form.handleFileResult(Activity.RESULT_OK, result);
    settle();
  }

  /** Answers the form's question for a bug report with its "submit anyway" button. */
  private void submitWithoutBugReport() throws Exception {
    BetterBugFullScreenDialogFragment question = dialogOf(form);
    // The second button must be the submit-anyway one, or the wrong answer would be clicked.
    assertEquals(form.getString(R.string.action_submit_anyway), question.buttonTexts[1]);
    question.buttonListeners[1].onClick(null);
    settle();
  }

  /** The full-screen dialog that the form shows. */
  private static BetterBugFullScreenDialogFragment dialogOf(Activity activity) {
    BetterBugFullScreenDialogFragment dialog = null;
    // If several full-screen dialogs are present the last one in the fragment list is used.
    for (Fragment fragment : activity.getFragmentManager().getFragments()) {
      if (fragment instanceof BetterBugFullScreenDialogFragment) {
        dialog = (BetterBugFullScreenDialogFragment) fragment;
      }
    }
    assertNotNull(dialog);
    return dialog;
  }

  private IssueReport stored() {
    // Rows are keyed by the form result's titleText; the cursor is closed once the report is read.
    try (Cursor cursor = form.databaseHelper.queryUserInput(form.getBugReportResult().titleText)) {
      return BugHandlingUtil.getUserInput(cursor);
    }
  }

  /** Lets the form's background writes and coroutines finish, then runs what they posted. */
  private static void settle() {
    // Ten rounds of 150 ms, so about 1.5 seconds per call.
    for (int i = 0; i < 10; i++) {
      try {
        Thread.sleep(150);
      } catch (InterruptedException e) {
        // Restores the interrupt flag rather than dropping it, and the loop keeps idling.
        Thread.currentThread().interrupt();
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
