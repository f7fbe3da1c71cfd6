/*
 * Exercises the two bug-handling services against the app's own database helper, taken from the
 * application's injected component. Each test writes reports through the helper and builds a
 * request intent with the BugReportIntents3 factories. It then passes that intent to run(), which
 * starts the service and polls a condition until the work shows in the database or about three
 * seconds pass. stored() reads a report back by its titleText, which the tests use as the report's
 * id, and a null result means the row is gone.
 */
package com.google.android.apps.betterbug.bugslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import com.google.android.apps.common.inject.HasComponent;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppComponent;
import unnamed.BugHandlingUtil;
import unnamed.BugReportIntents3;
import unnamed.DatabaseHelper;
import unnamed.IssueReport;
import unnamed.UserInputUtil;

/** Bug handling: a report saved, deleted and merged into another through the two services. */
@RunWith(RobolectricTestRunner.class)
public class BugHandlingServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final DatabaseHelper store =
      ((AppComponent) ((HasComponent) app).getComponent()).getDatabaseHelper();

  @Test
  public void serviceSavesTheReport() throws Exception {
    IssueReport draft = draft("Camera freezes");

    // Waits until the saved report can be read back, because the service's work may finish after
    // startCommand returns.
    run(BugHandlingService.class, BugReportIntents3.createBugProtoIntent(draft), () -> stored(draft) != null);

    assertEquals("Camera freezes", stored(draft).actualText);
  }

  @Test
  public void serviceDeletesTheListedReports() throws Exception {
    IssueReport draft = draft("Old draft");
    store.saveUserInput(draft);
    ArrayList<String> ids = new ArrayList<>();
    // Deletion is keyed by titleText, so the id list carries titleText values.
    ids.add(draft.titleText);

    run(BugHandlingService.class, BugReportIntents3.createBugIdListIntent(ids), () -> stored(draft) == null);

    assertNull(stored(draft));
  }

  @Test
  public void serviceDeletesTheListedReportsAfterOneAlreadyGone() throws Exception {
    IssueReport gone = draft("Deleted before");
    IssueReport draft = draft("Old draft");
    store.saveUserInput(draft);
    ArrayList<String> ids = new ArrayList<>();
    // The first id names a report that was never stored. The service must still go on to delete
    // the second one.
    ids.add(gone.titleText);
    ids.add(draft.titleText);

    run(BugHandlingService.class, BugReportIntents3.createBugIdListIntent(ids), () -> stored(draft) == null);

    assertNull(stored(draft));
  }

  @Test
  public void intentServiceMergesOneReportIntoAnother() throws Exception {
    IssueReport source = draft("Duplicate");
    IssueReport target = draft("Original");
    store.saveUserInput(source);
    store.saveUserInput(target);

    // setClass sends the merge intent to the intent service instead of whatever component the
    // factory set.
    Intent merge = BugReportIntents3.createMergeIntent(source, target, 0).setClass(app, BugHandlingIntentService.class);
    run(BugHandlingIntentService.class, merge, () -> stored(source) == null);

    assertNull(stored(source));
    assertNotNull(stored(target));
  }

  private IssueReport draft(String title) {
    // Creates a report of type 3 stamped with the current time. actualText holds the title that
    // the tests check.
    IssueReport draft = UserInputUtil.createUserInputWithType(System.currentTimeMillis(), 3);
    draft.actualText = title;
    return draft;
  }

  private IssueReport stored(IssueReport report) {
    try (Cursor cursor = store.queryUserInput(report.titleText)) {
      return BugHandlingUtil.getUserInput(cursor);
    }
  }

  /** Starts the service with the intent as Android does and waits until its work is done. */
  private static void run(Class<? extends Service> service, Intent intent, java.util.function.BooleanSupplier done)
      throws InterruptedException {
    // startCommand(0, 1) passes flags 0 and start id 1, as the system would for a first start.
    Robolectric.buildService(service, intent).create().startCommand(0, 1);
    // Polls at most 30 times at 100 ms and stops as soon as the condition holds. A timeout does
    // not fail by itself; the asserts that follow do.
    for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
