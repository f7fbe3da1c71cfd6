/*
 * Runs HygieneJobService one job at a time through onStartJob and checks what each job id does to
 * the cache directory, the default shared preferences, the report database, system and secure
 * settings, or a local tracker server. Each test seeds state, calls runJob with an id, and then
 * reads the state back. runJob returns onStartJob's answer, so asserting it true or false also
 * fixes whether the job is expected to go on in the background or to finish inside the call. Flags
 * and rows go through the same Application object that the service runs under.
 */
package com.google.android.apps.betterbug.hygiene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.tracker.TrackerServer;
import com.google.android.apps.common.inject.HasComponent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppComponent;
import unnamed.DatabaseHelper;
import unnamed.ExperimentalFeatureFlags;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.ProtoBuilder;
import unnamed.ProtoListParser;

/** Each hygiene job id does its task on the stored data; an unknown id does nothing. */
@RunWith(RobolectricTestRunner.class)
public class HygieneJobServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The jobs read their switches from this default preferences file, so the tests seed flags and
   * check migrations through it.
   */
  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

  /**
   * Builds a new service for every call, so no job state carries over between calls, and returns
   * whatever onStartJob answered.
   */
  private boolean runJob(int id) throws Exception {
    HygieneJobService service = Robolectric.buildService(HygieneJobService.class).create().get();
    // Only the job id (the third argument) varies between tests; the other arguments are left
    // null, empty or false.
    JobParameters params = new JobParameters(null, null, id, new PersistableBundle(), null, null, 0, false, false, false, null, null, null);
    boolean started = service.onStartJob(params);
    // Waits only when the job said it goes on in the background: up to 100 rounds of 50 ms, about
    // five seconds, idling the main looper each round so callbacks posted back to it run, and
    // stopping as soon as the shadow records jobFinished. A job that never finishes just falls
    // through to the test's assertions.
    for (int n = 0; started && n < 100 && !shadowOf(service).getIsJobFinished(); n++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return started;
  }

  /**
   * Writes a three-byte file into the app cache and moves its modification time back by ageMillis,
   * so an age-based purge sees it as that old; for example, 3 * 86_400_000 ms makes it three days
   * old and 60_000 ms one minute old.
   */
  private File cacheFile(String name, long ageMillis) throws Exception {
    File file = new File(app.getCacheDir(), name);
    Files.write(file.toPath(), new byte[] {1, 2, 3});
    file.setLastModified(System.currentTimeMillis() - ageMillis);
    return file;
  }

  /**
   * The casts require the test application to implement HasComponent and to return an
   * AppComponent; reports saved here and read back go through its DatabaseHelper.
   */
  private DatabaseHelper store() {
    return ((AppComponent) ((HasComponent) app).getComponent()).getDatabaseHelper();
  }

  @Test
  public void storagePurgeDeletesOldFilesWhenTheUserEnabledIt() throws Exception {
    prefs.edit().putBoolean("KEY_ENABLE_SMART_STORAGE", true).commit();
    // With the flag on, the three-day-old file must go and the one-minute-old file must stay, so
    // the age cutoff has to lie somewhere between the two.
    File old = cacheFile("bugreport-old.zip", 3 * 86_400_000L);
    File recent = cacheFile("bugreport-new.zip", 60_000L);
    assertTrue(runJob(50));
    assertFalse(old.exists());
    assertTrue(recent.exists());
  }

  @Test
  public void storagePurgeIsOffByDefault() throws Exception {
    File old = cacheFile("bugreport-old.zip", 3 * 86_400_000L);
    // Without the flag, job 50 answers false, meaning no background work, and the old file is left
    // in place.
    assertFalse(runJob(50));
    assertTrue(old.exists());
  }

  @Test
  public void cleanUpReturnsAStoppedRecordingToDraft() throws Exception {
    ProtoBuilder report = IssueReport.defaultInstance.createBuilder();
    report.copyOnWrite();
    ((IssueReport) report.instance).titleText = "input-1";
    ((IssueReport) report.instance).status = IssueStatus.RECORDING.getNumber();
    store().saveUserInput((IssueReport) report.build());
    assertTrue(runJob(51));
    // get(0) expects the job to have kept the single saved report rather than deleting it; only
    // its status may change, from RECORDING to DRAFT.
    IssueReport stored = (IssueReport) ProtoListParser.parseUserInputs(store().queryAllUserInput()).get(0);
    assertEquals(IssueStatus.DRAFT.getNumber(), stored.status);
  }

  @Test
  public void preferenceMigrationRenamesTheWifiSetting() throws Exception {
    prefs.edit().putBoolean("KEY_UPLOAD_ONLY_ON_WIFI", false).commit();
    assertTrue(runJob(52));
    assertFalse(prefs.contains("KEY_UPLOAD_ONLY_ON_WIFI"));
    // The default of true would show through if nothing were written to the new key, so reading
    // false proves that the old false value was carried over.
    assertFalse(prefs.getBoolean("KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK", true));
    // The default of -1 would show if the migration skipped this key, so 0 proves that it was
    // written.
    assertEquals(0, prefs.getInt("KEY_SMART_STORAGE_DELETE_FILES_MODE", -1));
  }

  @Test
  public void issueSyncRemovesAFinishedInputWhoseIssueTheServerLacks() throws Exception {
    // Turns the sync flag on by overwriting its defaultValue; the finally block puts back false so
    // that later tests start with the flag off.
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableSyncIssues, "defaultValue", true);
    TrackerServer server = new TrackerServer();
    try {
      // Port 0 lets the tracker server take any free port, and the app is pointed at the returned
      // address before signing in.
      Start.pointAppAt(app, server.start(0));
      Start.signIn(app, "tester@google.com", "token");
      ProtoBuilder report = IssueReport.defaultInstance.createBuilder();
      report.copyOnWrite();
      ((IssueReport) report.instance).titleText = "input-2";
      ((IssueReport) report.instance).buildName = "4242";
      ((IssueReport) report.instance).status = IssueStatus.COMPLETED.getNumber();
      store().saveUserInput((IssueReport) report.build());
      assertTrue(runJob(53));
      assertTrue(ProtoListParser.parseUserInputs(store().queryAllUserInput()).isEmpty());
    } finally {
      server.stop();
      ReflectionHelpers.setField(ExperimentalFeatureFlags.enableSyncIssues, "defaultValue", false);
    }
  }

  @Test
  public void deeplinkCleanUpDeletesTheDeeplinkFiles() throws Exception {
    File dir = new File(app.getFilesDir(), "deeplink");
    dir.mkdirs();
    File file = new File(dir, "shared.txt");
    Files.write(file.toPath(), new byte[] {1});
    // Job 54 answers false, so the deeplink directory is cleared synchronously inside onStartJob,
    // before the existence check runs.
    assertFalse(runJob(54));
    assertFalse(file.exists());
  }

  @Test
  public void screenRecordingResetPutsBackTheSettingsSavedBeforeTheRecording() throws Exception {
    // Writing the Secure settings below needs this permission granted to the app.
    shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");
    Settings.System.putInt(app.getContentResolver(), Settings.System.SHOW_TOUCHES, 1);
    Settings.Secure.putInt(app.getContentResolver(), "clock_seconds", 1);
    // The marker says the recording changed the settings, and the saved show-taps value is false,
    // so the reset must write 0 back; clock_seconds must also return to 0, and the marker must be
    // removed.
    prefs.edit().putBoolean("KEY_SYSTEM_SETTINGS_SET_FOR_SCREEN_RECORDING", true).putBoolean("KEY_WAS_SHOW_TAP_VISIBLE", false).commit();
    assertTrue(runJob(55));
    assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SHOW_TOUCHES));
    assertEquals(0, Settings.Secure.getInt(app.getContentResolver(), "clock_seconds"));
    assertFalse(prefs.contains("KEY_SYSTEM_SETTINGS_SET_FOR_SCREEN_RECORDING"));
  }

  @Test
  public void unknownJobIdDoesNothing() throws Exception {
    // Id 99 matches no job: the answer is false and there is nothing to wait for.
    assertFalse(runJob(99));
  }
}
