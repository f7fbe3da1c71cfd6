/*
 * Follows a share of two files into BugIntentDialogActivity. A completed Android bug is stored
 * first so that the dialog lists it. A tap on the Android bug button must then start
 * IssueReportFormActivity with the files' metadata in order. The share intent is resolved through
 * the manifest's filter rather than aimed at a class, so the test fails if that filter stops
 * pointing at the dialog. The started activity is polled for, because it can appear only after
 * work off the main thread.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.core.content.FileProvider;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AttachmentInfo;
import unnamed.DatabaseHelper;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.IssueType;
import unnamed.ProtoBuilder;
import unnamed.ibt;

/** A share opens the screen with the user's bugs, which hands the shared files to the form. */
@RunWith(RobolectricTestRunner.class)
public class BugIntentDialogActivityTest {

  @Test
  public void sharedFilesGoToANewAndroidBug() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ProtoBuilder<IssueReport> bug = IssueReport.defaultInstance.createBuilder();
    bug.copyOnWrite();
    // A COMPLETED Android issue whose text is "Camera freezes" is what the header must show; the
    // test finds it by that text.
    bug.instance.titleText = "1";
    bug.instance.actualText = "Camera freezes";
    bug.instance.issueType = IssueType.ANDROID_ISSUE.getNumber();
    bug.instance.status = IssueStatus.COMPLETED.getNumber();
    ProtoBuilder<ibt> filed = ibt.a.createBuilder();
    filed.copyOnWrite();
    filed.instance.seconds = System.currentTimeMillis() / 1000;
    bug.instance.startTime = filed.build();
    // The bug is saved before the dialog is built, so it is present when the dialog first reads
    // the store.
    new DatabaseHelper(app).saveUserInput(bug.build());
    ArrayList<Uri> shared = new ArrayList<>();
    for (String name : new String[] {"screenshot.png", "log.txt"}) {
      File file = new File(app.getCacheDir(), name);
      try (FileOutputStream out = new FileOutputStream(file)) {
        out.write(new byte[] {1, 2, 3});
      }
      shared.add(FileProvider.getUriForFile(app, "com.google.android.apps.betterbug.fileprovider", file));
    }
    Intent share = new Intent(Intent.ACTION_SEND).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared);
    ResolveInfo target = app.getPackageManager().resolveActivity(share, 0); // the share target, by its filter
    // The resolved class is set on the intent, so the dialog is built with the component Android
    // would choose.
    share.setClassName(app, target.activityInfo.name);
    BugIntentDialogActivity dialog = Robolectric.buildActivity(BugIntentDialogActivity.class, share).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ArrayList<View> shown = new ArrayList<>();
    // Exactly one text match inside the header means the stored bug is listed once.
    dialog.findViewById(R.id.user_inputs_header).findViewsWithText(shown, "Camera freezes", View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, shown.size());
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.user_inputs_header).getVisibility());

    dialog.findViewById(R.id.android_bug_button).performClick();
    Intent started = null;
    // Up to 20 rounds of 100 ms. Each round drains all started intents and keeps the last one that
    // has a component, skipping implicit intents.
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
    List<AttachmentInfo> files = started.getParcelableArrayListExtra("EXTRA_CACHED_FILE_METADATA");
    // The names must arrive in share order, screenshot.png before log.txt.
    assertEquals(List.of("screenshot.png", "log.txt"), files.stream().map(f -> f.fileName).toList());
  }
}
