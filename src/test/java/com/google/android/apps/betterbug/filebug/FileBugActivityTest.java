/*
 * Checks the older filing activity: leaving it with a typed title, description and shared files
 * sends a request to BugHandlingService that stores a draft, and leaving it empty sends a request
 * carrying one id. The send menu item queues the report and schedules job 21 only when an account
 * is signed in. Robolectric never starts services on its own, so each test pulls the started
 * intent with nextServiceIntent and runs the service by hand. The store writes on a background
 * thread, so awaitStored polls it before the assertions read the row.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import androidx.core.content.FileProvider;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.bugslist.BugHandlingService;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import unnamed.BugHandlingUtil;
import unnamed.DatabaseHelper;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.UserInputUtil;
import unnamed.bki;

/** The older filing screen: what it types into its form is kept as a draft when it leaves. */
@RunWith(RobolectricTestRunner.class)
public class FileBugActivityTest {
  /**
   * The Robolectric application that every intent, FileProvider URI and system service below is
   * built from.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void sharedFilesAndTypedTextAreStoredAsDraftOnPause() throws Exception {
    // Two shared URIs go in as EXTRA_STREAM, which is why the stored draft later holds exactly two
    // entries in ccList.
    ArrayList<Uri> shared = new ArrayList<>();
    shared.add(sharedFile("log.txt"));
    shared.add(sharedFile("shot.png"));
    Intent intent = new Intent(app, FileBugActivity.class)
        .putExtra("EXTRA_TARGET_PACKAGE", "com.example.camera")
        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared);
    // setup() runs create, start and resume, so the form's views exist before text is typed into
    // them.
    ActivityController<FileBugActivity> controller =
        Robolectric.buildActivity(FileBugActivity.class, intent).setup();
    FileBugActivity activity = controller.get();
    ((EditText) activity.findViewById(R.id.bug_title_edittext)).setText("Camera freezes");
    ((EditText) activity.findViewById(R.id.issue_report_form_description_edittext))
        .setText("It stops after 3 s");

    // Pausing is what makes the activity send its save request; the draft is not in the store
    // until the service below runs.
    controller.pause();
    Intent save = nextServiceIntent(BugHandlingService.class);
    assertEquals(1, save.getIntExtra("KEY_TYPE", 0));
    // The store key is the titleText of the serialized input inside the intent; the typed title is
    // checked separately as actualText.
    String id = UserInputUtil.parseUserInput(save.getByteArrayExtra("KEY_BUG_PROTO")).titleText;
    // Without this hand-run of the service nothing is written and awaitStored fails after its
    // retries.
    Robolectric.buildService(BugHandlingService.class, save).create().startCommand(0, 1);

    IssueReport draft = awaitStored(activity.getComponent().getDatabaseHelper(), id);
    assertEquals("Camera freezes", draft.actualText);
    assertEquals("It stops after 3 s", draft.description);
    assertEquals("com.example.camera", draft.packageName);
    assertEquals(2, draft.ccList.size());
    assertEquals(IssueStatus.DRAFT.getNumber(), draft.status);
  }

  @Test
  public void emptyDraftIsDeletedOnPause() {
    // No extras at all: no target package, no files and no typed text.
    ActivityController<FileBugActivity> controller =
        Robolectric.buildActivity(FileBugActivity.class, new Intent(app, FileBugActivity.class))
            .setup();

    controller.pause();
    Intent delete = nextServiceIntent(BugHandlingService.class);
    assertEquals(2, delete.getIntExtra("KEY_TYPE", 0));
    // Exactly one id is listed for deletion, the one for the empty form.
    assertEquals(1, delete.getStringArrayListExtra("KEY_BUG_ID_LIST").size());
  }

  @Test
  public void sendWhileOfflineQueuesTheReportForUpload() throws Exception {
    signIn();
    // A null active network makes the device look offline, so sending has to queue the report
    // rather than upload it.
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    FileBugActivity activity = Robolectric.buildActivity(FileBugActivity.class).setup().get();
    bki form = typeReport(activity);

    // The send is the menu item with id 1, handed straight to the fragment found by typeReport
    // rather than through the activity's menu.
    form.onOptionsItemSelected(new RoboMenuItem(1));
    Intent save = nextServiceIntent(BugHandlingService.class);
    Robolectric.buildService(BugHandlingService.class, save).create().startCommand(0, 1);
    IssueReport queued =
        awaitStored(activity.getComponent().getDatabaseHelper(), form.currentInput().titleText);
    assertEquals("Camera freezes", queued.actualText);
    assertEquals(IssueStatus.QUEUED.getNumber(), queued.status);
    // A pending job with id 21 is the evidence that the queued report was scheduled; the refusal
    // test expects it absent.
    assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(21));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void sendWithoutSignedInAccountIsRefused() {
    FileBugActivity activity = Robolectric.buildActivity(FileBugActivity.class).setup().get();
    bki form = typeReport(activity);

    // No signIn here, so the same send leaves no pending job and keeps the activity open.
    form.onOptionsItemSelected(new RoboMenuItem(1));
    assertNull(app.getSystemService(JobScheduler.class).getPendingJob(21));
    assertFalse(activity.isFinishing());
  }

  private static bki typeReport(FileBugActivity activity) {
    ((EditText) activity.findViewById(R.id.bug_title_edittext)).setText("Camera freezes");
    ((EditText) activity.findViewById(R.id.issue_report_form_description_edittext))
        .setText("It stops after 3 s");
    // The fragment is looked up by its tag; if none carries it, the cast yields null and the
    // caller fails on its first call.
    return (bki) activity.getFragmentManager().findFragmentByTag("BugDetailFragment");
  }

  private void signIn() throws Exception {
    Start.signIn(app, "tester@google.com", "token");
  }

  /** The report stored under {@code id}, once the store's background writer has written it. */
  private static IssueReport awaitStored(DatabaseHelper store, String id) throws Exception {
    // Up to 50 tries, 100 ms apart, so about 5 seconds before the AssertionError.
    for (int i = 0; i < 50; i++) {
      // try-with-resources closes each cursor even on the rounds where the row is still missing.
      try (Cursor cursor = store.queryUserInput(id)) {
        IssueReport stored = BugHandlingUtil.getUserInput(cursor);
        if (stored != null) {
          return stored;
        }
      }
      Thread.sleep(100);
      // Idling the main looper runs whatever the background writer posted back to it before the
      // next query.
      shadowOf(Looper.getMainLooper()).idle();
    }
    throw new AssertionError("not stored: " + id);
  }

  private Uri sharedFile(String name) throws Exception {
    File file = new File(app.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Each file holds its own name as content, so none is empty.
      out.write(name.getBytes());
    }
    // The authority must match a provider the app declares, or getUriForFile throws
    // IllegalArgumentException.
    return FileProvider.getUriForFile(app, "com.google.android.apps.betterbug.fileprovider", file);
  }

  private Intent nextServiceIntent(Class<?> service) {
    // getNextStartedService consumes the queue, so intents for other services ahead of the match
    // are dropped for good.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      if (intent.getComponent() != null
          && service.getName().equals(intent.getComponent().getClassName())) {
        return intent;
      }
    }
    throw new AssertionError("no intent for " + service.getName());
  }
}
