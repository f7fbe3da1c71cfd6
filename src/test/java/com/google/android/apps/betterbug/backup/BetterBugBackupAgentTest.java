/*
 * Tests the backup agent with a round trip under Robolectric. One agent instance writes into a
 * shadow BackupDataOutput, and the recorded entities are copied in order into a BackupDataInput
 * builder. The app's data is then removed, and a second, new agent instance restores from that
 * input. The checks cover which default-preference keys come back, that a key left out of the
 * backup does not, and that of two saved reports only the completed one returns.
 */
package com.google.android.apps.betterbug.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.backup.BackupDataOutput;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import java.io.File;
import com.google.android.apps.common.inject.HasComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowBackupDataOutput;
import unnamed.AppComponent;
import unnamed.DatabaseHelper;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.ProtoBuilder;

/** A backup followed by a restore on a cleared app brings the preferences back. */
@RunWith(RobolectricTestRunner.class)
public class BetterBugBackupAgentTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The default shared preferences that the agents back up and restore; the assertions read the
   * restored values here.
   */
  private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

  /**
   * Opens a read-write descriptor on a cache file, creating it if needed; each backup or restore
   * call gets it as its new state file.
   */
  private ParcelFileDescriptor state(String name) throws Exception {
    return ParcelFileDescriptor.open(new File(app.getCacheDir(), name),
        ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
  }

  /** Backs the app up with one agent, clears the preferences and restores with a new agent. */
  private void backUpClearAndRestore() throws Exception {
    BackupDataOutput out = BackupDataOutputFactory.newInstance();
    // No old state is passed, so the agent has no record of an earlier backup to compare against.
    Robolectric.buildBackupAgent(BetterBugBackupAgent.class).create().get().onBackup(null, out, state("backup"));
    BackupDataInputBuilder in = BackupDataInputBuilder.newBuilder();
    for (BackupDataEntity entity : ((ShadowBackupDataOutput) Shadow.extract(out)).getEntities()) {
      in.addEntity(entity);
    }
    // commit() is synchronous, so the preferences are already empty when the restore starts;
    // anything present afterwards came from the restore.
    prefs.edit().clear().commit();
    // Restores into a new agent instance with app version 1, so nothing carries over in memory
    // from the backing-up agent.
    Robolectric.buildBackupAgent(BetterBugBackupAgent.class).create().get().onRestore(in.build(), 1, state("restore"));
  }

  @Test
  public void restoreOnAClearedAppBringsThePreferencesBack() throws Exception {
    prefs.edit().putBoolean("KEY_UPLOAD_ONLY_WHILE_CHARGING", true).putString("KEY_THEME_MODE_STRING", "Dark")
        .putInt("KEY_THEME_MODE", 1).commit();

    backUpClearAndRestore();

    assertTrue(prefs.getBoolean("KEY_UPLOAD_ONLY_WHILE_CHARGING", false));
    assertEquals("Dark", prefs.getString("KEY_THEME_MODE_STRING", null));
    // The fallback 2 differs from the stored 1, so a missing key would fail this check.
    assertEquals(1, prefs.getInt("KEY_THEME_MODE", 2));
  }

  @Test
  public void onlyTheListedKeysAreBackedUp() throws Exception {
    prefs.edit().putBoolean("KEY_ENABLE_SMART_STORAGE", true).putString("KEY_DEFERRED_CONSENT_BUGREPORT_ABSOLUTE_PATH_MAP", "{}")
        .commit();

    backUpClearAndRestore();

    assertTrue(prefs.getBoolean("KEY_ENABLE_SMART_STORAGE", false));
    // This key was cleared before the restore and is still absent, so it was not part of the
    // backed-up data.
    assertFalse(prefs.contains("KEY_DEFERRED_CONSENT_BUGREPORT_ABSOLUTE_PATH_MAP"));
  }

  @Test
  public void aFiledBugComesBackButAQueuedOneWithoutAttachmentsDoesNot() throws Exception {
    // Reports are saved through the same database helper that the agent reads.
    DatabaseHelper db = ((AppComponent) ((HasComponent) app).getComponent()).getDatabaseHelper();
    db.saveUserInput(userInput("filed", IssueStatus.COMPLETED));
    db.saveUserInput(userInput("queued", IssueStatus.QUEUED));

    BackupDataOutput out = BackupDataOutputFactory.newInstance();
    Robolectric.buildBackupAgent(BetterBugBackupAgent.class).create().get().onBackup(null, out, state("backup"));
    // Both reports are deleted after the backup, so only the restore can bring a row back.
    db.deleteUserInput("filed");
    db.deleteUserInput("queued");
    BackupDataInputBuilder in = BackupDataInputBuilder.newBuilder();
    for (BackupDataEntity entity : ((ShadowBackupDataOutput) Shadow.extract(out)).getEntities()) {
      in.addEntity(entity);
    }
    Robolectric.buildBackupAgent(BetterBugBackupAgent.class).create().get().onRestore(in.build(), 1, state("restore"));

    assertTrue(db.queryUserInput("filed").moveToFirst());
    // The QUEUED report, saved without attachments, is not restored, while the COMPLETED one is.
    assertFalse(db.queryUserInput("queued").moveToFirst());
  }

  /**
   * Builds a report whose titleText is the id that the query and delete calls use, with the status
   * enum's number. copyOnWrite is called before the instance fields are written directly.
   */
  private static IssueReport userInput(String id, IssueStatus status) {
    ProtoBuilder report = IssueReport.defaultInstance.createBuilder();
    report.copyOnWrite();
    ((IssueReport) report.instance).titleText = id;
    ((IssueReport) report.instance).status = status.getNumber();
    return (IssueReport) report.build();
  }
}
