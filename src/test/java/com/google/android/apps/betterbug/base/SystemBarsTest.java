/*
 * Checks that the settings screen's toolbar starts exactly at the bottom of the status bar.
 * Start.showSystemBars(true) makes the window report system bar insets, and then the activity is
 * built. The toolbar's vertical position in the window must equal the status bar's top inset. The
 * bars are turned off again after each test.
 */
package com.google.android.apps.betterbug.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowInsets;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.setting.SettingActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens draw behind the system bars (target SDK 35); their toolbar stays just below the status bar. */
@RunWith(RobolectricTestRunner.class)
public class SystemBarsTest {
  @After
  public void hideBars() throws Exception {
    // Turned off after every test so that the bars setting does not carry into other tests.
    Start.showSystemBars(false);
  }

  @Test
  public void toolbarSitsJustBelowTheStatusBar() throws Exception {
    Start.showSystemBars(true);
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    int statusBar = settings.getWindow().getDecorView().getRootWindowInsets().getInsets(WindowInsets.Type.statusBars()).top;
    int[] at = new int[2];
    settings.findViewById(R.id.toolbar).getLocationInWindow(at);
    // A zero inset would let a toolbar at the very top pass the equality, so the inset must be
    // positive first.
    assertTrue(statusBar > 0);
    assertEquals(statusBar, at[1]);
  }
}
