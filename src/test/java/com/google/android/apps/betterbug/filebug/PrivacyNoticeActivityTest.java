/*
 * Opens the privacy notice with a deeplink intent packed into its extras, checks that the bullet
 * text is visible and not empty, then ticks the checkbox and presses send. Sending must finish the
 * activity, set both preference flags to true and start the deeplink handler service with its
 * privacy-notice send action.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.android.apps.betterbug.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy notice that a deeplink opens: its text, and the approval that sending it records. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyNoticeActivityTest {

  @Test
  public void showsTheNoticeAndRecordsTheApproval() {
    // Only its delivery inside EXTRA_DEEPLINK_DATA matters; nothing here checks its query.
    Intent deeplink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/bug?title=Crash"));
    Intent open = new Intent(RuntimeEnvironment.getApplication(), PrivacyNoticeActivity.class)
        .putExtra("EXTRA_DEEPLINK_DATA", deeplink);
    PrivacyNoticeActivity notice = Robolectric.buildActivity(PrivacyNoticeActivity.class, open).setup().get();
    // Runs what the activity posted during setup, so the text view is filled before it is checked.
    shadowOf(Looper.getMainLooper()).idle();

    TextView text = notice.findViewById(R.id.dialog_bullets_text__text_view);
    assertEquals(View.VISIBLE, text.getVisibility());
    assertFalse(text.getText().toString().isEmpty());

    ((CheckBox) notice.findViewById(R.id.privacy_notice_checkbox)).setChecked(true);
    notice.findViewById(R.id.privacy_notice_send_button).performClick();

    assertTrue(notice.isFinishing());
    assertTrue(PreferenceManager.getDefaultSharedPreferences(notice).getBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE", false));
    assertTrue(PreferenceManager.getDefaultSharedPreferences(notice).getBoolean("KEY_PRIVACY_NOTICE_APPROVED", false));
    // The first started service is taken without filtering by component, so the send must be the
    // first service the activity starts.
    Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals("com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_PRIVACY_NOTICE_SEND", send.getAction());
  }
}
