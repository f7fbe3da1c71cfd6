/*
 * Four Robolectric tests check attachments: the photo view shows a PNG at its own pixel size, the
 * file picker's list counts one stored report, the intent service copies a file into a saved
 * draft, and a shared picture becomes a tile on the report form that opens the photo view and can
 * be removed. Test files are PNGs written into the app cache and handed out as FileProvider
 * content uris by fileUri. Background work is awaited with settle, mostly inside bounded retry
 * loops that re-read the view or the database each round.
 */
package com.google.android.apps.betterbug.filebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.content.FileProvider;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.common.inject.HasComponent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppComponent;
import unnamed.BugHandlingUtil;
import unnamed.DatabaseHelper;
import unnamed.IssueReport;
import unnamed.UserInputUtil;

/** Attachments: the photo view, the picker of stored bug reports, and files copied into a draft. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void photoViewShowsThePhoto() throws Exception {
    // The 40 by 30 size is what the shown bitmap's width and height are checked against below.
    Uri photo = fileUri("screenshot.png", 40, 30);
    Intent open = new Intent(app, PhotoViewActivity.class)
        .putExtra("EXTRA_PHOTO_URI", photo.toString())
        .putExtra("EXTRA_PHOTO_NAME", "screenshot.png");
    PhotoViewActivity view = Robolectric.buildActivity(PhotoViewActivity.class, open).setup().get();

    // The image view's drawable has to be a BitmapDrawable, or this cast throws before any
    // assertion runs.
    Bitmap shown = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.photo_view)).getDrawable()).getBitmap();
    assertEquals(40, shown.getWidth());
    assertEquals(30, shown.getHeight());
  }

  @Test
  public void filePickerListsTheStoredBugReports() throws Exception {
    File report = new File(app.getCacheDir(), "bugreport-walleye-AB12.345-2026-12-14-10-00-00.zip");
    try (FileOutputStream out = new FileOutputStream(report)) {
      out.write(new byte[] {'P', 'K', 3, 4});
    }
    LocalStorageFilePickerActivity picker =
        Robolectric.buildActivity(LocalStorageFilePickerActivity.class).setup().get();
    // One settle round gives the picker time to fill its list before it is read.
    settle();

    RecyclerView list = picker.findViewById(R.id.file_picker_rv);
    assertNotNull(list.l);
    // The single report file written above must give a count of 1 from list.l.a().
    assertEquals(1, list.l.a());
  }

  @Test
  public void copiedFilesAreAttachedToTheDraft() throws Exception {
    DatabaseHelper store = ((AppComponent) ((HasComponent) app).getComponent()).getDatabaseHelper();
    IssueReport draft = UserInputUtil.createUserInputWithType(System.currentTimeMillis(), 3);
    // The draft is saved first so the service has a stored report to attach to, found by its
    // titleText.
    store.saveUserInput(draft);
    ArrayList<Uri> files = new ArrayList<>();
    files.add(fileUri("log.png", 4, 4));
    // KEY_USER_INPUT_ID carries the same titleText that queryUserInput uses below to read the
    // draft back.
    Intent copy = new Intent(app, IntentProcessingIntentService.class)
        .putExtra("KEY_TYPE", 1)
        .putExtra("KEY_USER_INPUT_ID", draft.titleText)
        .putParcelableArrayListExtra("KEY_URIS_TO_COPY", files);

    Robolectric.buildService(IntentProcessingIntentService.class, copy).create().startCommand(0, 1);
    IssueReport stored = null;
    // Up to 30 rounds, about 3 seconds of sleep, re-querying each time until the stored draft has
    // an attachment.
    for (int i = 0; i < 30 && (stored == null || stored.ccList.isEmpty()); i++) {
      settle();
      try (Cursor cursor = store.queryUserInput(draft.titleText)) {
        stored = BugHandlingUtil.getUserInput(cursor);
      }
    }
    assertEquals(1, stored.ccList.size());
  }

  @Test
  public void sharedPictureIsATileOfTheStoredDraft() throws Exception {
    // The read-grant flag and the clip data with a content uri make the form see the picture as
    // shared into it.
    Intent shared = new Intent(app, IssueReportFormActivity.class).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    shared.setClipData(ClipData.newRawUri("shared", fileUri("freeze.png", 40, 30)));
    IssueReportFormActivity form = Robolectric.buildActivity(IssueReportFormActivity.class, shared).setup().get();
    ViewGroup tiles = form.findViewById(R.id.attachment_tiles);
    // Waits up to 30 rounds for the first tile, then settles once more so work still queued after
    // it appeared is drained before the stored draft is checked.
    for (int i = 0; i < 30 && tiles.getChildCount() == 0; i++) {
      settle();
    }
    settle();

    assertEquals(1, tiles.getChildCount());
    assertEquals(View.GONE, tiles.getChildAt(0).findViewById(R.id.gif_overlay).getVisibility()); // a still picture isn't labelled GIF
    IssueReport stored = storedReport(form);
    assertEquals(1, stored.ccList.size());
    assertTrue(new File(stored.ccList.get(0).filePath).isFile());
    tiles.getChildAt(0).findViewById(R.id.thumbnail).performClick();
    boolean photoShown = false;
    // Drains every started activity; one whose component names PhotoViewActivity is enough, and
    // intents without a component are skipped.
    for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
      photoShown |= PhotoViewActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName());
    }
    assertTrue(photoShown);

    // Removing the tile must empty both the view and the stored report's attachment list.
    tiles.getChildAt(0).findViewById(R.id.remove).performClick();
    settle();
    assertEquals(0, tiles.getChildCount());
    assertEquals(0, storedReport(form).ccList.size());
  }

  private IssueReport storedReport(IssueReportFormActivity form) {
    // The form's own result supplies the titleText, so the stored copy of the same draft is read.
    try (Cursor cursor = form.databaseHelper.queryUserInput(form.getBugReportResult().titleText)) {
      return BugHandlingUtil.getUserInput(cursor);
    }
  }

  /** Writes a small PNG into the app's cache and returns its content uri. */
  private Uri fileUri(String name, int width, int height) throws Exception {
    // A second call with the same name overwrites the file.
    File file = new File(app.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The authority has to match a FileProvider configured for the app, or getUriForFile throws
    // IllegalArgumentException.
    return FileProvider.getUriForFile(app, "com.google.android.apps.betterbug.fileprovider", file);
  }

  /**
   * The sleep lets background threads finish, then idle runs what they posted to the main looper,
   * such as ResultSource listeners added without an executor.
   */
  private static void settle() throws InterruptedException {
    Thread.sleep(100);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
