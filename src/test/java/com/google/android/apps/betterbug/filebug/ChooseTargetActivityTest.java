/*
 * Covers three pieces: ChooseTargetActivity's list of launcher apps, the form that opens when an
 * app is chosen, and ChooseTargetReceiver answering an ordered APP_INFO broadcast. The first row
 * is expected to be the app's own name, and choosing it must open IssueReportFormActivity as an
 * app issue carrying that label. The RecyclerView is measured and laid out by hand, because the
 * test has no window layout pass to create its rows.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.IssueReport;
import unnamed.IssueType;

/** Choosing the app that a bug is about: the app list, and the app-info query answered by the receiver. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTargetActivityTest {

  @Test
  public void listsTheLauncherApps() {
    ChooseTargetActivity activity = Robolectric.buildActivity(ChooseTargetActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    RecyclerView apps = activity.findViewById(R.id.app_menu);
    // Without this explicit measure and layout the list has no child views, so getChildAt(0) would
    // return null.
    apps.measure(0, 0);
    apps.layout(0, 0, 480, 800);
    TextView first = apps.getChildAt(0).findViewById(R.id.title);
    assertEquals(activity.getString(R.string.app_name), first.getText().toString());
  }

  @Test
  public void choosingAnAppOpensTheFormForIt() {
    ChooseTargetActivity activity = Robolectric.buildActivity(ChooseTargetActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView apps = activity.findViewById(R.id.app_menu);
    apps.measure(0, 0);
    apps.layout(0, 0, 480, 800);
    apps.getChildAt(0).performClick();
    Intent opened = null;
    // All started activities are drained, and the last intent aimed at IssueReportFormActivity is
    // kept.
    for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
      if (started.getComponent() != null
          && IssueReportFormActivity.class.getName().equals(started.getComponent().getClassName())) {
        opened = started;
      }
    }

    // The captured intent is replayed into a real form, which is how the choice's extras are
    // checked.
    IssueReportFormActivity form = Robolectric.buildActivity(IssueReportFormActivity.class, opened).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    IssueReport report = form.getBugReportResult();
    assertEquals(IssueType.APP_ISSUE.getNumber(), report.issueType);
    assertEquals(activity.getString(R.string.app_name), report.targetAppLabel);
    // The label is the string-array entry at APP_ISSUE's number, so the array order must match the
    // enum numbers.
    assertEquals(form.getResources().getStringArray(R.array.issue_report_form_issue_types)[IssueType.APP_ISSUE.getNumber()],
        ((TextView) form.findViewById(R.id.issue_type_text)).getText().toString());
  }

  @Test
  public void receiverAnswersWithTheAppInfo() {
    Context app = RuntimeEnvironment.getApplication();
    AtomicReference<Bundle> answer = new AtomicReference<>();
    Intent query = new Intent("com.google.android.apps.betterbug.intent.action.APP_INFO")
        .setClass(app, ChooseTargetReceiver.class);
    // An ordered broadcast with a final receiver lets the test read the result code and extras
    // that ChooseTargetReceiver set.
    app.sendOrderedBroadcast(query, null, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        assertEquals(Activity.RESULT_OK, getResultCode());
        // getResultExtras(false) returns null when no extras were set, and the assertNotNull below
        // catches that case.
        answer.set(getResultExtras(false));
      }
    }, null, 0, null, null);
    shadowOf(Looper.getMainLooper()).idle();

    assertNotNull(answer.get());
    // Only a non-empty byte array is required; its contents are not parsed.
    assertTrue(answer.get().getByteArray("EXTRA_KEY_APP_INFO").length > 0);
  }
}
