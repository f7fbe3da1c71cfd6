package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.core.content.FileProvider;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen that a share opens: it offers the kinds of report and hands the shared file on. */
@RunWith(RobolectricTestRunner.class)
public class BugIntentDialogActivityTest {

  @Test
  public void sharedFileGoesToANewAndroidBug() throws Exception {
    File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screenshot.png");
    try (FileOutputStream out = new FileOutputStream(shot)) {
      out.write(new byte[] {1, 2, 3});
    }
    Uri shared = FileProvider.getUriForFile(
        RuntimeEnvironment.getApplication(), "com.google.android.apps.betterbug.fileprovider", shot);
    Intent share = new Intent(Intent.ACTION_SEND)
        .setClass(RuntimeEnvironment.getApplication(), BugIntentDialogActivity.class)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, shared);
    BugIntentDialogActivity dialog = Robolectric.buildActivity(BugIntentDialogActivity.class, share).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    dialog.findViewById(R.id.android_bug_button).performClick();
    Intent started = null;
    for (int i = 0; i < 20 && started == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
      for (Intent next; (next = shadowOf(dialog).getNextStartedActivity()) != null; ) {
        if (next.getComponent() != null) {
          started = next;
        }
      }
    }

    assertNotNull(started);
    assertEquals(IssueReportFormActivity.class.getName(), started.getComponent().getClassName());
  }
}
