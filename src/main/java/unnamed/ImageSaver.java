/*
 * Saves one frame delivered by an ImageReader as a PNG in the capturer's output file. It copies
 * the first plane into a bitmap whose width covers the padded row stride, then crops it to the
 * image's crop rectangle. On success it vibrates the owning service, requests a media scan, turns
 * the file into a FileProvider URI, queues an attachment task, sets captureAvailable and posts the
 * capture notification. A null image, a bad crop or an IOException instead calls the callback's
 * startCapture. The finally block always recycles the bitmap and releases the capturer, so each
 * listener handles at most one frame.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.android.apps.betterbug.screencapture.ScreenCapturingService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Saves the captured image to disk, shows the capture notification and releases the capturer's
 * resources afterwards.
 */
public final class ImageSaver implements ImageReader.OnImageAvailableListener {
  public final ScreenCapturer capturer;

  public ImageSaver(ScreenCapturer capturer) {
    this.capturer = capturer;
  }

  @Override
  public final void onImageAvailable(ImageReader image) {
    // Unregistering first stops later frames from re-entering this method while this one is being
    // saved.
    image.setOnImageAvailableListener(null, null);
    ScreenCapturer capturer = this.capturer;
    Bitmap bitmap = null;
    // Both resources are closed on every exit, including the early returns, before the finally
    // block runs.
    try (Image img = image.acquireLatestImage();
        FileOutputStream out = new FileOutputStream(capturer.outputFile)) {
      // acquireLatestImage returns null when no frame is queued; the retry is left to the
      // callback's startCapture.
      if (img == null) {
        (ScreenCapturer.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturer", "capture", 90, "ScreenCapturer.java").log("capture failed: null image!");
        capturer.callback.startCapture();
        return;
      }
      Image.Plane[] planes = img.getPlanes();
      // For the RGBA_8888 format used by ScreenCapturer's reader there is a single plane of 4-byte
      // pixels.
      Image.Plane plane = planes[0];
      ByteBuffer buffer = plane.getBuffer();
      int pixelStride = plane.getPixelStride();
      // Example: a 1080-pixel-wide screen with pixelStride 4 and rowStride 4352 gives a
      // 1088-pixel-wide bitmap, and the extra 8 columns are padding.
      int rowStride = plane.getRowStride();
      // The buffer rows may be padded, so the bitmap spans the full row stride and is cropped below.
      Bitmap fullBitmap =
          Bitmap.createBitmap(
              rowStride / pixelStride,
              img.getHeight(),
              Bitmap.Config.ARGB_8888);
      // Because the bitmap width is rowStride / pixelStride, each buffer row maps to exactly one
      // bitmap row.
      fullBitmap.copyPixelsFromBuffer(buffer);
      Rect rect = new Rect(0, 0, fullBitmap.getWidth(), fullBitmap.getHeight());
      // An empty crop rectangle is rejected before intersect runs. intersect clips rect in place
      // and returns false when the two do not overlap. Example: a crop of (0,0,1080,2400) against
      // (0,0,1088,2400) leaves rect 1080 wide.
      if (img.getCropRect().isEmpty() || !rect.intersect(img.getCropRect())) {
        (ScreenCapturer.logger.atSevere()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturer", "imageToBitmap", 142, "ScreenCapturer.java").log("Error creating bitmap: incorrect cropping rect info");
      } else {
        bitmap = Bitmap.createBitmap(fullBitmap, rect.left, rect.top, rect.width(), rect.height());
      }
      // bitmap is still null here only when the crop check above failed.
      if (bitmap == null) {
        (ScreenCapturer.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturer", "capture", 96, "ScreenCapturer.java").log("capture failed: null bitmap!");
        capturer.callback.startCapture();
        return;
      }
      // PNG is lossless, so the quality value of 100 is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

      // show success message and set capture available
      SurveyDispatcher callback = capturer.callback;
      // The owner is cast directly, so this path needs the dispatcher's owner to be a
      // ScreenCapturingService.
      ScreenCapturingService owner = (ScreenCapturingService) callback.owner;

      owner.vibrate();

      Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      File file = capturer.outputFile;
      Uri contentUri = Uri.fromFile(file);
      mediaScanIntent.setData(contentUri);

      owner.sendBroadcast(mediaScanIntent);
      String authorities = owner.getString(R.string.file_provider_authorities);
      // The authority string from resources has to match a FileProvider declared for the app, or
      // getUriForFile throws.
      Uri fileUri = FileProvider.getUriForFile((Context) owner, authorities, file);

      // The queued future resolves to the Attachment built by ScreenCaptureTask type 0, or to null
      // when the file name is empty.
      owner.attachments.add(ScreenCaptureUtils.submitCapture(owner.taskExecutor, owner.draftStore, file, fileUri));
      // This is set before the log line so the logged actions report true.
      owner.captureAvailable = true;

      Logger logger = ScreenCapturingService.LOGGER;
      (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturingService$2", "onCaptured", 327, "ScreenCapturingService.java").logWithArg("notify(), actions: capture(%1$s), finish(%1$s)", owner.captureAvailable);

      NotificationManager notificationManager = owner.notificationManager;
      Intent intent = (Intent) callback.payload;
      // Posting under a fixed id replaces any earlier capture notification with the same id
      // instead of stacking a new one.
      notificationManager.notify(2000, owner.buildCaptureNotification(intent));
    } catch (IOException e) {
      ((ScreenCapturer.logger.atInfo()).withCause(e)).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturer", "capture", 103, "ScreenCapturer.java").log("capture failed: IOException");
      // This IOException can come from opening, writing or closing the output stream.
      capturer.callback.startCapture();
    } finally {
      (ScreenCapturer.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturer", "capture", 106, "ScreenCapturer.java").log("releasing ScreenCapturer resources");
      if (bitmap != null) {
        bitmap.recycle();
      }
      capturer.release();
    }
  }
}
