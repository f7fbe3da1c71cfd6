/*
 * Checks the developer-option receivers by sending them ordered broadcasts and reading back the
 * result they leave, and looks once at the options screen. send() targets the receiver explicitly
 * and adds a final receiver that copies result extras, data and code into a three-element array.
 * It then drains the main looper so the answer is filled before it returns. The setting tests
 * first grant WRITE_SECURE_SETTINGS, then read the value both from Settings.System and through the
 * matching state query. The last test seeds a managed profile and a stored path, then parses the
 * JSON that the shared-preference query returns.
 */
package com.google.android.apps.betterbug.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.apps.betterbug.filebugux.SharedPreferenceQueryReceiver;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The developer options screen opens; the show-taps and pointer-location broadcasts change
 * their settings and the state queries answer the new value; the shared-preference query answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionsTest {
  /**
   * Shared action prefix; each test appends the action name.
   */
  private static final String ACTION = "com.google.android.apps.betterbug.intent.action.";
  private final Application app = RuntimeEnvironment.getApplication();

  /** Sends the ordered broadcast to the receiver and returns what it answered: result extras, data. */
  private Object[] send(Class<? extends BroadcastReceiver> receiver, Intent intent) {
    // Index 0 holds the result extras Bundle, 1 the result data string and 2 the result code. An
    // array lets the anonymous receiver write into it.
    Object[] answer = new Object[3];
    // The final receiver runs after the target, so it sees the result the target set. The initial
    // code 0 and null data and extras mean an untouched answer reads as 0 and nulls.
    app.sendOrderedBroadcast(intent.setComponent(new ComponentName(app, receiver)), null, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent result) {
        // getResultExtras(false) gives null instead of creating an empty Bundle when no extras
        // were set, which the unknown-action test relies on.
        answer[0] = getResultExtras(false);
        answer[1] = getResultData();
        answer[2] = getResultCode();
      }
    }, null, 0, null, null);
    // Ordered broadcasts are delivered through the main looper, so the array stays empty until it
    // is drained.
    shadowOf(Looper.getMainLooper()).idle();
    return answer;
  }

  @Test
  public void showTapsIsSetAndTheStateQueryAnswersIt() {
    shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");

    send(DeveloperOptionsReceiver.class, new Intent(ACTION + "SHOW_TAPS").putExtra("EXTRA_KEY_SHOW_TAPS", true));

    // Turning show-taps on writes 1 to the system SHOW_TOUCHES setting.
    assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SHOW_TOUCHES, 0));
    // The state query answers in the result extras, the first slot of the array.
    Bundle state = (Bundle) send(DeveloperOptionsReceiver.class, new Intent(ACTION + "SHOW_TAPS_STATE"))[0];
    assertTrue(state.getBoolean("EXTRA_KEY_SHOW_TAPS_STATE"));
  }

  @Test
  public void pointerLocationIsSetAndTheStateQueryAnswersIt() {
    shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");

    send(ShowPointerLocationReceiver.class,
        new Intent(ACTION + "SHOW_POINTER_LOCATION").putExtra("EXTRA_KEY_SHOW_POINTER_LOCATION", true));

    assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.POINTER_LOCATION, 0));
    Bundle state = (Bundle) send(ShowPointerLocationReceiver.class, new Intent(ACTION + "POINTER_LOCATION_STATE"))[0];
    assertTrue(state.getBoolean("EXTRA_KEY_POINTER_LOCATION_STATE"));
  }

  @Test
  public void withoutWriteSecureSettingsNothingChanges() {
    // No permission is granted here. The set request leaves the value as it was, yet the state
    // query still answers, with false.
    send(DeveloperOptionsReceiver.class,
        new Intent(ACTION + "SHOW_CLOCK_SECONDS").putExtra("EXTRA_KEY_SHOW_CLOCK_SECONDS", true));

    Bundle state = (Bundle) send(DeveloperOptionsReceiver.class, new Intent(ACTION + "SHOW_CLOCK_SECONDS_STATE"))[0];
    assertFalse(state.getBoolean("EXTRA_KEY_SHOW_CLOCK_SECONDS_STATE"));
  }

  @Test
  public void anUnknownActionIsOnlyLogged() {
    shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");

    // An action the receiver does not know sets no result extras and changes no setting.
    Object[] answer = send(DeveloperOptionsReceiver.class, new Intent(ACTION + "SHOW_EVERYTHING"));

    assertNull(answer[0]);
    assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SHOW_TOUCHES, 0));
  }

  @Test
  public void developerOptionsScreenShowsThePointerLocationSwitch() {
    Activity activity = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertNotNull(activity.findViewById(com.google.android.apps.betterbug.R.id.settings_list));
    java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(rows, "Pointer location", android.view.View.FIND_VIEWS_WITH_TEXT);
    assertFalse(rows.isEmpty());
  }

  @Test
  public void bugreportPathQueryAddsTheLegacyPathWhenThereIsAWorkProfile() throws Exception {
    // A managed profile, user 10 under user 0, is the condition under which the query adds the
    // legacy entry.
    shadowOf(app.getSystemService(android.os.UserManager.class))
        .addProfile(0, 10, "Work", android.content.pm.UserInfo.FLAG_MANAGED_PROFILE);
    // The path stored under this key is the one the query must report.
    android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("KEY_SUW_BUGREPORT_ABSOLUTE_PATH_DEFER_CONSENT", "/data/bugreports/setup.zip").commit();

    Object[] answer = send(SharedPreferenceQueryReceiver.class, new Intent(ACTION + "QUERY_BUGREPORT_ABSOLUTE_PATH_MAP"));

    assertEquals(Activity.RESULT_OK, answer[2]);
    // The answer is a JSON object in the result data, whose legacy key maps to the stored path.
    assertEquals("/data/bugreports/setup.zip", new JSONObject((String) answer[1]).getString("setup_bugreport-name-legacy"));
  }
}
