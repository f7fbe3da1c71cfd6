/*
 * Builds the utilities screen and inspects the rows of its main container. The first test
 * registers one tool activity with an ACTION_MAIN filter in Robolectric's package manager before
 * the screen is built. That makes the tool's row enabled, and a tap on it starts the tool. The
 * second test registers nothing and checks that the last row is disabled. openList() drains the
 * main looper after setup so the rows are in place.
 */
package com.google.android.apps.betterbug.debugtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.apps.betterbug.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.MetricsLogger;

/** The utilities screen lists its tools and a tap opens the installed one. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesAndToolsActivityTest {
  /**
   * Component of the tool that the first test registers as installed.
   */
  private static final ComponentName PAGE_CAPTURE =
      new ComponentName("com.google.android.apps.pagecapture", "com.google.android.apps.pagecapture.MainActivity");
  private final Application app = RuntimeEnvironment.getApplication();

  private ViewGroup openList() {
    UtilitiesAndToolsActivity activity = Robolectric.buildActivity(UtilitiesAndToolsActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity.findViewById(R.id.utilitiesToolsMain);
  }

  @Test
  public void listsTheToolsAndOpensTheInstalledOne() {
    // Registered before openList, so the screen finds the tool when it builds its rows.
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(PAGE_CAPTURE);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(PAGE_CAPTURE, new IntentFilter(Intent.ACTION_MAIN));
    ViewGroup list = openList();
    assertEquals(3, list.getChildCount());

    View pageCapture = list.getChildAt(0);
    assertTrue(pageCapture.isEnabled());
    pageCapture.performClick();

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(PAGE_CAPTURE, started.getComponent());
    // The tap also logs a metrics event, matched here by its text form among the recorded events.
    assertTrue(MetricsLogger.recordedEvents().toString().contains("event 581"));
  }

  @Test
  public void aToolThatIsNotInstalledIsDisabled() {
    // With nothing registered, the third row is still built but disabled.
    assertFalse(openList().getChildAt(2).isEnabled());
  }
}
