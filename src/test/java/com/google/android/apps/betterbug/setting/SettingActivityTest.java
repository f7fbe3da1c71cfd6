/*
 * Opens SettingActivity under Robolectric and works its preference rows the way a user would: row
 * finds a view by its title text and climbs to the clickable row, and switchOf reads the Switch in
 * that row's widget frame. The tests check stored preference values, the pending upload jobs after
 * a toggle, the endpoint picker on a development build, and the click label offered to
 * accessibility. Each open() builds a new activity, so a value read from a second open() reflects
 * what was stored, not what the first screen still shows.
 */
package com.google.android.apps.betterbug.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Switch;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import unnamed.BuildType;
import unnamed.EnvironmentConfig;

/** The settings screen shows its preferences; a change is stored and shown on reopening. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private static SettingActivity open() {
    // setup() takes the activity through create, start and resume; the idle then runs the work it
    // posted.
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** The clickable row of the preference with the title. */
  private static View row(Activity activity, String title) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
    View view = found.get(0);
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    return view;
  }

  private static Switch switchOf(Activity activity, String title) {
    // The Switch must be the first child of the row's widget_frame.
    return (Switch) ((ViewGroup) row(activity, title).findViewById(android.R.id.widget_frame)).getChildAt(0);
  }

  @Test
  public void changedPreferenceIsStoredAndReadBackOnReopening() {
    SettingActivity activity = open();
    // The switch starts off, which is the preference's default.
    assertFalse(switchOf(activity, "Upload only while charging").isChecked());

    row(activity, "Upload only while charging").performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_UPLOAD_ONLY_WHILE_CHARGING", false));
    // A second, newly opened screen must show the stored value as checked.
    assertTrue(switchOf(open(), "Upload only while charging").isChecked());
  }

  @Test
  public void uploadOnlyWhileChargingReschedulesTheUploadsToWaitForCharging() {
    row(open(), "Upload only while charging").performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // The flag makes the test fail when no upload job exists at all, rather than passing with an
    // empty loop.
    boolean anyUploadJob = false;
    for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
      // The match is case-sensitive on the fully qualified name, so a package such as
      // incidentuploader matches through its package name, not through its class name.
      if (job.getService().getClassName().contains("upload")) {
        anyUploadJob = true;
        assertTrue(job.getService().getShortClassName(), job.isRequireCharging());
      }
    }
    assertTrue(anyUploadJob);
  }

  @Test
  public void issueDetectionIsOnUntilTheUserTurnsItOff() {
    SettingActivity activity = open();
    // The switch starts checked, which is the preference's default.
    assertTrue(switchOf(activity, "Detect issues automatically").isChecked());

    row(activity, "Detect issues automatically").performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // The default passed here is true, so reading false proves that the click wrote false.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_ENABLE_AUTO_DETECTING_ISSUE", true));
  }

  @Test
  @Config(instrumentedPackages = "unnamed.EnvironmentConfig") // so that the build type can be set
  public void developmentBuildOffersTheThreeEndpointsAndStoresTheChosenOne() {
    // Setting the static ENVIRONMENT needs the instrumentedPackages setting above; the finally
    // block puts PRODUCTION back for later tests.
    ReflectionHelpers.setStaticField(EnvironmentConfig.class, "ENVIRONMENT", BuildType.DEVELOPMENT);
    try {
      SettingActivity activity = open();
      row(activity, "Server endpoint").performClick();
      shadowOf(Looper.getMainLooper()).idle();
      ListView endpoints = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
      // A development build must offer exactly three endpoints.
      assertEquals(3, endpoints.getCount());

      // Clicking position 1 must store index 1, and the row summary must then read "staging".
      endpoints.performItemClick(endpoints.getChildAt(1), 1, 1);
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("KEY_SERVER_ENDPOINT", 0));
      assertEquals("staging", ((TextView) row(activity, "Server endpoint").findViewById(android.R.id.summary)).getText().toString());
    } finally {
      ReflectionHelpers.setStaticField(EnvironmentConfig.class, "ENVIRONMENT", BuildType.PRODUCTION);
    }
  }

  @Test
  public void switchRowsLabelTheirClickActionForAccessibility() {
    // Reads the click action from the accessibility node of the Smart storage row.
    AccessibilityNodeInfo node = row(open(), "Smart storage").createAccessibilityNodeInfo();

    CharSequence label = null;
    for (AccessibilityNodeInfo.AccessibilityAction action : node.getActionList()) {
      if (action.getId() == AccessibilityNodeInfo.ACTION_CLICK) label = action.getLabel();
    }
    // String.valueOf turns a missing label into "null", so a row without a label fails the
    // comparison instead of throwing.
    assertEquals(app.getString(com.google.android.apps.betterbug.R.string.accessibility_switch_state), String.valueOf(label));
  }
}
