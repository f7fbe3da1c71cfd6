/*
 * Checks the crash-scanning jobs end to end under Robolectric. Each test puts crash texts from
 * test resources into the shadow drop box and runs a job service through onStartJob until it
 * reports finished. It then reads the database helper taken from the application's component.
 * Setup turns two feature flags on by overwriting their default values, grants two permissions and
 * moves the clock forward. Teardown switches the flags back off. Results are read as unreported
 * entries, as detected-issue rows for the current Build.FINGERPRINT, as the home screen list, and
 * after the dismiss intent service has run.
 */
package com.google.android.apps.betterbug.autodedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.DropBoxManager;
import android.os.Looper;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDropBoxManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppComponent;
import unnamed.AutoDetectingControlFlagsImpl;
import unnamed.DatabaseHelper;
import unnamed.DropBoxEntryIntents;
import unnamed.EntryListConverter;
import unnamed.ExperimentalFeatureFlags;
import unnamed.FeedbackDetails;

/**
 * The drop box scan stores one detected issue per crash, and the clear job drops entries
 * older than its limit.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectedIssuesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void dogfoodDevice() {
    // The flags are switched by writing their defaultValue field through reflection, so the change
    // holds for the whole process and must be undone in restoreFlags.
    ReflectionHelpers.setField(AutoDetectingControlFlagsImpl.enableAutoDetectedIssuesNotification, "defaultValue", true);
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableAutoDedupFeature, "defaultValue", true);
    // Grants the permissions for reading drop box data and usage stats up front, so the tests
    // exercise the flags and the stored rows rather than access checks.
    shadowOf(app).grantPermissions("android.permission.READ_DROPBOX_DATA", "android.permission.PACKAGE_USAGE_STATS");
    // crash() subtracts up to 30 minutes from the current time, so the clock is moved an hour
    // ahead first to get past those offsets.
    ShadowSystemClock.advanceBy(Duration.ofHours(1));
  }

  @After
  public void restoreFlags() {
    // enableDeduplicationAnalysis is not reset here; the one test that sets it resets it in its
    // own finally block.
    ReflectionHelpers.setField(AutoDetectingControlFlagsImpl.enableAutoDetectedIssuesNotification, "defaultValue", false);
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableAutoDedupFeature, "defaultValue", false);
  }

  /**
   * Adds a crash of the app that the resource names. The camera app is a system app: its entry
   * has another tag, and so another id in the store (the tag and the time of the scan).
   */
  private void crash(String resource, int minutesAgo) throws Exception {
    // Reads the whole file under dropbox/ on the test class path; a missing resource gives a null
    // stream and a NullPointerException here.
    byte[] text = getClass().getClassLoader().getResourceAsStream("dropbox/" + resource).readAllBytes();
    ((ShadowDropBoxManager) Shadow.extract(app.getSystemService(DropBoxManager.class)))
        .addData(resource.startsWith("camera") ? "system_app_crash" : "data_app_crash", System.currentTimeMillis() - minutesAgo * 60_000L, text);
  }

  /**
   * Returns what onStartJob returned, so a test can assert that a job declined to start; on true
   * it waits for the shadow to see jobFinished, and it does not fail if the job never finishes.
   */
  private boolean runJob(Class<? extends JobService> cls) throws Exception {
    JobService service = Robolectric.buildService(cls).create().get();
    // The job id is 61 with an empty extras bundle; every other argument is null, zero or false.
    JobParameters params = new JobParameters(null, null, 61, new PersistableBundle(), null, null, 0, false, false, false, null, null, null);
    boolean started = service.onStartJob(params);
    // Polls at most 100 times at 50 ms, about five seconds. The sleep gives background work time
    // to run, and idling the main looper runs callbacks posted to it, such as the finish.
    for (int n = 0; started && n < 100 && !shadowOf(service).getIsJobFinished(); n++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return started;
  }

  /**
   * Goes through the application's component so the tests read the same database the services
   * write.
   */
  private DatabaseHelper store() {
    return ((AppComponent) ((com.google.android.apps.common.inject.HasComponent) app).getComponent()).getDatabaseHelper();
  }

  private int detectedIssueCount() {
    // Counts detected-issue rows for the current build fingerprint; try-with-resources closes the
    // cursor.
    try (Cursor rows = store().queryDetectedIssueByBuild(Build.FINGERPRINT)) {
      return rows.getCount();
    }
  }

  private List<String> storedTitles() {
    List<String> titles = new ArrayList<>();
    // Collects the screenshotPath field of each unreported entry for this build; the assertions
    // compare these values with the crash titles.
    for (FeedbackDetails entry : EntryListConverter.toDropBoxEntries(store().queryUnreportedDropBoxEntry(Build.FINGERPRINT))) {
      titles.add(entry.screenshotPath);
    }
    return titles;
  }

  @Test
  public void scanStoresOneIssuePerCrash() throws Exception {
    // The two notes crashes are 5 and 4 minutes old and the camera crash is 2 minutes old. Three
    // crashes giving two titles shows that the two notes crashes end up as one stored entry.
    crash("notes-crash.txt", 5);
    crash("notes-crash-again.txt", 4);
    crash("camera-crash.txt", 2);
    assertTrue(runJob(ScanDropBoxManagerEntryJobService.class));
    List<String> titles = storedTitles();
    assertEquals(2, titles.size());
    assertTrue(titles.contains("com.example.notes crashed"));
    assertTrue(titles.contains("com.example.camera crashed"));
  }

  @Test
  public void scanStoresACrashOfAnAppWithALongVersionCode() throws Exception {
    // Replaces "v42 (4.2)" with a version code of 3000000042, above the int maximum of 2147483647.
    // If the resource lacked that text, replace would change nothing.
    String notes = new String(getClass().getClassLoader().getResourceAsStream("dropbox/notes-crash.txt").readAllBytes());
    ((ShadowDropBoxManager) Shadow.extract(app.getSystemService(DropBoxManager.class)))
        .addData("data_app_crash", System.currentTimeMillis() - 5 * 60_000L, notes.replace("v42 (4.2)", "v3000000042 (4.2)").getBytes());
    crash("camera-crash.txt", 2);
    assertTrue(runJob(ScanDropBoxManagerEntryJobService.class));
    List<String> titles = storedTitles();
    assertEquals(2, titles.size());
    assertTrue(titles.contains("com.example.notes crashed"));
  }

  @Test
  public void homeScreenShowsTheStoredIssues() throws Exception {
    crash("notes-crash.txt", 5);
    crash("notes-crash-again.txt", 4);
    crash("camera-crash.txt", 2);
    runJob(ScanDropBoxManagerEntryJobService.class);
    // setup() creates, starts and resumes the activity, but the list fills in later, so the loop
    // idles until two rows appear or 100 rounds pass.
    BugsListActivity home = Robolectric.buildActivity(BugsListActivity.class).setup().get();
    ViewGroup section = home.findViewById(R.id.detected_issues_list);
    List<String> shown = new ArrayList<>();
    for (int n = 0; n < 100 && shown.size() < 2; n++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      shown.clear();
      for (int i = 0; i < section.getChildCount(); i++) {
        shown.add(((TextView) section.getChildAt(i).findViewById(R.id.title)).getText().toString());
      }
    }
    // The camera crash, the newest at 2 minutes against 4 and 5, comes first in the shown order.
    assertEquals(List.of("com.example.camera crashed", "com.example.notes crashed"), shown);
  }

  @Test
  public void dismissingAnEntryRemovesItFromTheStore() throws Exception {
    crash("notes-crash.txt", 5);
    crash("camera-crash.txt", 2);
    runJob(ScanDropBoxManagerEntryJobService.class);
    // Looks the camera entry up by its title to get the appName value that the dismiss intent
    // passes as the entry id.
    FeedbackDetails camera = EntryListConverter.toDropBoxEntries(store().queryDropBoxEntryByTitle("com.example.camera crashed")).get(0);
    Intent dismiss = DropBoxEntryIntents.createDismissEntryIntent().putExtra("KEY_TYPE", 1).putExtra("KEY_DROP_BOX_ENTRY_ID", camera.appName);
    // The service updates the store after startCommand returns, so the loop polls until only one
    // title is left.
    Robolectric.buildService(DropBoxEntryUpdatingIntentService.class, dismiss).create().startCommand(0, 1);
    for (int n = 0; n < 100 && storedTitles().size() > 1; n++) {
      Thread.sleep(50);
    }
    assertEquals(List.of("com.example.notes crashed"), storedTitles());
  }

  @Test
  public void clearDropsEntriesOlderThanItsLimit() throws Exception {
    // The notes crash is 30 minutes old and the camera crash 2 minutes old; keeping only the
    // camera crash puts the clear limit between those two ages.
    crash("notes-crash.txt", 30);
    crash("camera-crash.txt", 2);
    runJob(ScanDropBoxManagerEntryJobService.class);
    assertEquals(2, storedTitles().size());
    assertTrue(runJob(ClearDropBoxManagerEntryJobService.class));
    assertEquals(List.of("com.example.camera crashed"), storedTitles());
  }

  @Test
  public void withDedupAnalysisTheIssueJobsScanAndClearTheirOwnTable() throws Exception {
    // The @After method does not reset this flag, so the try/finally below does; the preference is
    // committed synchronously before any job reads it.
    ReflectionHelpers.setField(AutoDetectingControlFlagsImpl.enableDeduplicationAnalysis, "defaultValue", true);
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_ALLOW_DEDUPLICATION_ANALYSIS", true).commit();
    try {
      crash("notes-crash.txt", 30);
      crash("notes-crash-again.txt", 3);
      crash("camera-crash.txt", 2);
      // With deduplication analysis on, the drop box scan job declines to start, and the issue
      // scan job fills the detected-issue table instead.
      assertFalse(runJob(ScanDropBoxManagerEntryJobService.class));
      assertTrue(runJob(ScanDetectedIssueJobService.class));
      // Three crashes give two rows, because the two notes crashes count as one.
      assertEquals(2, detectedIssueCount());
      assertTrue(runJob(ClearDetectedIssueJobService.class));
      // The clear job removes one of the two rows, leaving one.
      assertEquals(1, detectedIssueCount());
    } finally {
      ReflectionHelpers.setField(AutoDetectingControlFlagsImpl.enableDeduplicationAnalysis, "defaultValue", false);
    }
  }

  @Test
  public void noScanWithoutTheNotificationFlag() throws Exception {
    // Overrides the value that setup set; restoreFlags resets it afterwards.
    ReflectionHelpers.setField(AutoDetectingControlFlagsImpl.enableAutoDetectedIssuesNotification, "defaultValue", false);
    crash("camera-crash.txt", 2);
    // With the flag off, the job declines to start and nothing is stored.
    assertFalse(runJob(ScanDropBoxManagerEntryJobService.class));
    assertTrue(storedTitles().isEmpty());
  }
}
