/*
 * Opens MarkupActivity on a generated screenshot under Robolectric's native graphics, draws
 * strokes by sending touch events to the engine view, and decodes the saved output to see which
 * strokes reached the pixels. markUp writes the screenshot, clicks undo, optionally redo, then
 * done, waits for the activity to finish, and reads the file named in its result intent. Because
 * setUp pauses the choreographer, a frame only comes when idle() moves the main looper clock on,
 * so every step that must be drawn is followed by idle().
 */
package com.google.android.apps.betterbug.imagemarkup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.apps.betterbug.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A screenshot marked up with two strokes, one undone, is saved with the other one; a
 * redone stroke is saved again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkupTest {
  /**
   * Fill colour of the test screenshot; a sampled pixel equal to it means that no stroke covers
   * that point.
   */
  private static final int BACKGROUND = 0xFFC8DCFF;

  @Before
  public void setUp() {
    // Frames come as the clock moves on, as on a device; the engine draws on every frame.
    ShadowChoreographer.setPaused(true);
    File shared = ShadowEnvironment.addExternalDir("shared");
    // The mounted shared directory is where the activity can put its saved image.
    ShadowEnvironment.setExternalStorageState(shared, Environment.MEDIA_MOUNTED);
  }

  @After
  public void tearDown() {
    // Unpausing puts frame delivery back to normal for test classes that run later.
    ShadowChoreographer.setPaused(false);
  }

  @Test
  public void undoneStrokeIsLeftOutOfTheSavedImage() throws Exception {
    Bitmap image = markUp(false);
    // The first stroke, at y=40, survives the undo.
    assertNotEquals(BACKGROUND, image.getPixel(100, 40));
    // The second stroke, at y=200, was undone, so the background shows there.
    assertEquals(BACKGROUND, image.getPixel(100, 200));
  }

  @Test
  public void redoneStrokeIsSavedAgain() throws Exception {
    Bitmap image = markUp(true);
    assertNotEquals(BACKGROUND, image.getPixel(100, 40));
    assertNotEquals(BACKGROUND, image.getPixel(100, 200));
  }

  @Test
  public void saveWithoutAnOutputFolderClosesTheScreen() throws Exception {
    // Registers the shared directory again, now unmounted, so saving has no output folder;
    // pressing done must still finish the activity, and no result code is checked.
    ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("shared"), Environment.MEDIA_UNMOUNTED);
    File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
    try (FileOutputStream out = new FileOutputStream(shot)) {
      // The bitmap only has to give the activity a PNG it can decode; its content is never
      // checked.
      Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Intent intent = new Intent().setData(Uri.fromFile(shot)).putExtra("EXTRA_ORIGINAL_FILE_NAME", "shot.png");
    MarkupActivity activity = Robolectric.buildActivity(MarkupActivity.class, intent).setup().get();
    idle();

    activity.findViewById(R.id.markup_done_button).performClick();
    assertTrue(activity.isFinishing());
  }

  /** Draws two strokes on a screenshot, undoes the second (and redoes it), saves and reads back. */
  private Bitmap markUp(boolean redo) throws Exception {
    File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
    Bitmap screenshot = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
    // Every pixel starts as BACKGROUND, so any other colour at a sampled point can only come from
    // a stroke.
    screenshot.eraseColor(BACKGROUND);
    try (FileOutputStream out = new FileOutputStream(shot)) {
      screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Intent intent = new Intent().setData(Uri.fromFile(shot)).putExtra("EXTRA_ORIGINAL_FILE_NAME", "shot.png");
    MarkupActivity activity = Robolectric.buildActivity(MarkupActivity.class, intent).setup().get();
    idle();
    // Touches go to the engine view directly rather than to the activity window.
    View engine = activity.findViewById(R.id.markup_engine_fragment);

    // Two horizontal strokes across the 200 px width, at y=40 and y=200; undo removes the later
    // one, and redo brings it back.
    swipe(engine, 20, 40, 180, 40);
    swipe(engine, 20, 200, 180, 200);
    activity.findViewById(R.id.undo_button).performClick();
    idle();
    if (redo) {
      activity.findViewById(R.id.redo_button).performClick();
      idle();
    }
    activity.findViewById(R.id.markup_done_button).performClick();
    // Saving ends asynchronously, so this polls up to 50 rounds of 20 ms plus a looper idle until
    // the activity is finishing, and only then reads its result.
    for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
      Thread.sleep(20);
      idle();
    }

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The saved image comes back as a File stored as a Serializable extra, and is decoded from its
    // path.
    File saved = (File) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_MARKED_UP_IMAGE_FILE");
    return BitmapFactory.decodeFile(saved.getPath());
  }

  /**
   * Sends DOWN, ten MOVE events 10 ms apart along a straight line, then UP at 120 ms, all sharing
   * one downTime so that they form one gesture; from (20,40) to (180,40) the moves land at x=36,
   * 52, up to 180. The final idle lets the stroke be drawn.
   */
  private static void swipe(View view, float x1, float y1, float x2, float y2) {
    long down = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
    for (int i = 1; i <= 10; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
          x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x2, y2, 0));
    idle();
  }

  private static void idle() {
    // Moves the main looper clock on by 100 ms, running the messages that fall due and, with the
    // choreographer paused, the frames in that span.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }
}
