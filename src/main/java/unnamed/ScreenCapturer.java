/*
 * Bundles what one capture needs: the screen width, height and density from DisplayMetrics, a
 * screen-sized RGBA_8888 ImageReader holding a single image, a background HandlerThread, and a
 * slot for a virtual display. The thread is created but not started here, and virtualDisplay is
 * not assigned here. release frees whichever of these are still set and nulls them, so a second
 * call does nothing.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.HandlerThread;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Holds the output file, media projection, image reader, reader thread and virtual display used
 * for one screen capture. {@link #release()} frees the capture resources.
 */
public final class ScreenCapturer {

  public static final LoggerFactory logger = LoggerFactory.forName("com/google/android/apps/betterbug/screencapture/ScreenCapturer");

  private static final String IMAGE_READER_THREAD_NAME = "IMAGE_READER_THREAD_NAME";
  public final int width;
  public final int height;
  public final int densityDpi;
  public final MediaProjection mediaProjection;
  public final SurveyDispatcher callback;

  public final File outputFile;

  @Nullable public ImageReader imageReader;
  @Nullable public HandlerThread imageThread;
  @Nullable public VirtualDisplay virtualDisplay;

  public ScreenCapturer(
      File outputFile,
      MediaProjection mediaProjection,
      DisplayMetrics metrics,
      SurveyDispatcher callback) {
    this.outputFile = outputFile;
    this.mediaProjection = mediaProjection;
    this.width = metrics.widthPixels;
    this.height = metrics.heightPixels;
    this.densityDpi = metrics.densityDpi;
    this.callback = callback;
    // maxImages 1 lets the reader hold only one frame at a time, which ImageSaver takes with
    // acquireLatestImage.
    imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1 /* maxImages */);
    imageThread = new HandlerThread(IMAGE_READER_THREAD_NAME, android.os.Process.THREAD_PRIORITY_BACKGROUND);
  }

  /**
   * The display is released first so it stops producing frames before the reader's surface is
   * closed; the thread is quit last.
   */
  public final void release() {
    if (virtualDisplay != null) {
      virtualDisplay.release();
      virtualDisplay = null;
    }
    if (imageReader != null) {
      imageReader.close();
      imageReader = null;
    }
    if (imageThread != null) {
      imageThread.quit();
      imageThread = null;
    }
  }
}
