/*
 * Loads a thumbnail Bitmap for an attachment off the UI thread and hands it to an AttachmentTile.
 * doInBackground reads the first uri, picks the image or video path from the attachment's
 * lower-cased MIME type, and both paths finish in loadBitmap, which blocks on ImageLoader requests
 * sized to the target width and height. Any failure, cancellation or other MIME type yields null.
 * onPostExecute then runs on the UI thread and either shows the bitmap or calls the tile's
 * loadThumbnail.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.apps.betterbug.attachment.AttachmentTile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
  /**
   * Logger keyed by the class path; each log call below also passes its own method name and source
   * position.
   */
  private static final LoggerFactory LOG = LoggerFactory.forClassName("com/google/android/apps/betterbug/attachment/ThumbnailLoadTask");
  /**
   * Opens image streams; the access mode passed to it comes from uriChecker.
   */
  private final HeartBeatStore streamOpener;
  private final BugReportFileUtil uriChecker;
    private final AttachmentTile attachmentTile;
    /**
     * Target thumbnail size that the final fitCenter request is submitted with.
     */
    private final int width;
    private final int height;
    private final Attachment attachment;
    /**
     * When true, wide sources go through the two-step transform in loadBitmap.
     */
    private final boolean downscale;

    public static final int MODE_DEFAULT;

    /**
     * Only stores the collaborators; nothing is read until the task executes.
     */
    public ThumbnailLoadTask(AttachmentTile attachmentTile, int width, int height, Attachment attachment, BugReportFileUtil uriChecker, HeartBeatStore streamOpener, boolean downscale) {
        this.attachmentTile = attachmentTile;
        this.width = width;
        this.height = height;
        this.attachment = attachment;
        this.uriChecker = uriChecker;
        this.streamOpener = streamOpener;
        this.downscale = downscale;
    }

    static {
        MODE_DEFAULT = 0;
    }

    /**
     * srcWidth and srcHeight only pick the path, and the final request is always submitted at the
     * target size. With downscale on, a 4000 by 3000 source takes the two-step path, while 3000 by
     * 4000 or a square source goes straight to fitCenter. Each get blocks this background thread
     * until its request completes and rethrows a failure as ExecutionException.
     */
    private final Bitmap loadBitmap(ImageRequest request, int srcWidth, int srcHeight)
        throws ExecutionException, InterruptedException {
      // Wide sources are transformed at full size first, then scaled to the target size
      if (downscale && srcWidth > srcHeight) {
        ThumbnailTransformation transformation = new ThumbnailTransformation();
        Bitmap rawBitmap =
            (request.transform(transformation))
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get();
        // A second request built from the transformed bitmap fits it inside the target size.
        return (ImageLoader.with(attachmentTile.getContext()).asBitmap().fromBitmap(rawBitmap).fitCenter())
            .submit(width, height)
            .get();
      }

      return (request.fitCenter()).submit(width, height).get();
    }

    @Override
    protected final Bitmap doInBackground(Uri[] uris) {
        LoggerFactory loggerFactory = LOG;
        // Only the first uri is used; any others passed to execute are ignored.
        Uri uri = uris[0];
        if (uri == null) {
            (loggerFactory.atWarning())
                .withSourceLocation("com/google/android/apps/betterbug/attachment/ThumbnailLoadTask", "loadBitmap", 111, "ThumbnailLoadTask.java")
                .log("Attempting to load bitmap for null uri");
            return null;
        } else {
            // Lower-casing makes the prefix checks case-insensitive, so IMAGE/PNG still takes the
            // image path.
            String mimeType = CaseUtil.toLowerCase(this.attachment.mimeType);
            if(mimeType.startsWith("image/")) {
                try {
                    // Uris under the app's own authority are opened in privileged mode; the stream
                    // is closed when the block exits, on success or failure.
                    try (final InputStream rawStream = this.streamOpener.openInputStream(uri,
                        this.uriChecker.isAppAuthority(uri) ? UriAccessMode.PRIVILEGED : UriAccessMode.STANDARD)) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Bounds-only decoding fills outWidth and outHeight from the header
                        // without allocating pixels; on a decode error both are -1, which takes
                        // the direct fitCenter path.
                        opts.inJustDecodeBounds = true;

                        BitmapFactory.decodeStream(rawStream, null, opts);

                        (loggerFactory.atFine())
                            .withSourceLocation("com/google/android/apps/betterbug/attachment/ThumbnailLoadTask", "loadBitmapFromImageUri", 136, "ThumbnailLoadTask.java")
                            .logWithFourArgs("in background, src image w/h=%d/%d dst w/h=%d/%d", opts.outWidth, opts.outHeight, this.width, this.height);

                        // The bounds pass has consumed the stream, so the loader is given the uri
                        // to read again on its own.
                        ImageRequest reqBuilder = ImageLoader.with(this.attachmentTile.getContext()).asBitmap().fromUri(uri);

                        return loadBitmap(reqBuilder, opts.outWidth, opts.outHeight);

                    }
                } catch (ExecutionException | InterruptedException | IOException e) {
                    loggerFactory.atFine()
                        .withCause(e)
                        .withSourceLocation("com/google/android/apps/betterbug/attachment/ThumbnailLoadTask", "loadBitmapFromImageUri", 144, "ThumbnailLoadTask.java")
                        .logWithArgument("Unable to decode thumbnail %s", uri);
                }
                // Reached only after a logged failure.
                return null;
            } else if (mimeType.startsWith("video/")) {
                // An empty filePath means the video is read through the uri; otherwise the
                // retriever is pointed at filePath and the uri is never opened.
                boolean localMode = this.attachment.filePath.isEmpty();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    AssetFileDescriptor localFile;
                    if (localMode) {
                        // Opens the local uri only after its scheme and target pass validation
                        Context context = this.attachmentTile.getContext();
                        UriAccessMode accessMode = UriAccessMode.STANDARD;
                        ContentResolver contentResolver = context.getContentResolver();
                        // The scheme comes from the normalized uri, and that same normalized uri
                        // is what gets opened.
                        Uri normalizedUri = UriValidator.normalize(uri);
                        String scheme = normalizedUri.getScheme();
                        // Resource uris are opened with no further validation.
                        if ("android.resource".equals(scheme)) {
                            localFile = contentResolver.openAssetFileDescriptor(normalizedUri, "r");
                        } else if ("content".equals(scheme)) {
                            // Content uris must pass the allow check before opening, and the
                            // opened descriptor is then checked.
                            if (!UriValidator.isContentUriAllowed(context, normalizedUri, accessMode)) {
                                throw new FileNotFoundException("Can't open content uri.");
                            }
                            localFile = contentResolver.openAssetFileDescriptor(normalizedUri, "r");
                            UriValidator.checkOpened(localFile);
                        } else {
                            if (!"file".equals(scheme)) {
                                throw new FileNotFoundException("Unsupported scheme");
                            }
                            localFile = contentResolver.openAssetFileDescriptor(normalizedUri, "r");
                            UriValidator.checkOpened(localFile);
                            try {
                                // File uris are validated against the opened descriptor; on
                                // failure the descriptor is closed with the error and a
                                // FileNotFoundException is rethrown, carrying any other
                                // IOException as its cause.
                                UriValidator.validateFile(context, localFile.getParcelFileDescriptor(), normalizedUri, accessMode);
                            } catch (FileNotFoundException e) {
                                UriValidator.closeWithError(localFile, e);
                                throw e;
                            } catch (IOException e) {
                                FileNotFoundException validationError = new FileNotFoundException("Validation failed.");
                                validationError.initCause(e);
                                UriValidator.closeWithError(localFile, validationError);
                                throw validationError;
                            }
                        }
                    } else {
                        localFile = null;
                    }
                    // Try-with-resources closes the descriptor on every exit; the null resource of
                    // the path-based branch is simply skipped.
                    try (AssetFileDescriptor fileToClose = localFile) {
                        if (localMode) {
                            // Cancellation is checked before each costly step so a cancelled task
                            // returns null early.
                            if (isCancelled() || localFile == null) {
                                return null;
                            }
                            retriever.setDataSource(localFile.getFileDescriptor());
                        } else {
                            retriever.setDataSource(this.attachment.filePath);
                        }
                        if (isCancelled()) {
                            return null;
                        }
                        // A negative time asks the retriever for a representative frame rather
                        // than one at a set position.
                        Bitmap bitmap = retriever.getFrameAtTime(-1);
                        if (bitmap == null) {
                            return null;
                        }
                        // These locals shadow the target fields: they hold the frame size, while
                        // loadBitmap reads this.width and this.height as the target.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        loggerFactory.atFine()
                            .withSourceLocation("com/google/android/apps/betterbug/attachment/ThumbnailLoadTask", "loadBitmapFromVideoUri", 175, "ThumbnailLoadTask.java")
                            .logWithFourArgs("in background, src video w/h=%d/%d dst w/h=%d/%d", width, height, this.width, this.height);
                        return loadBitmap(ImageLoader.with(this.attachmentTile.getContext()).asBitmap().fromBitmap(bitmap), width, height);
                    }
                } catch (Throwable th) {
                    loggerFactory.atFine()
                        .withCause(th)
                        .withSourceLocation("com/google/android/apps/betterbug/attachment/ThumbnailLoadTask", "loadBitmapFromVideoUri", 184, "ThumbnailLoadTask.java")
                        .logWithArgument("Unable to decode video thumbnail %s", uri);
                    return null;
                } finally {
                    try {
                        // The retriever is released on every path, early returns included; a
                        // failing release is logged as severe and leaves the returned value
                        // unchanged.
                        retriever.release();
                    } catch (RuntimeException | IOException e) {
                        ErrorLogUtil.logFailure(LOG.atSevere(), "MediaMetadataRetriever.release failed", "com/google/android/apps/betterbug/attachment/ThumbnailLoadTask", "loadBitmapFromVideoUri", '\u00bd', "ThumbnailLoadTask.java", e);
                    }
                }
            } else {
                // Any other MIME type gets no thumbnail.
                return null;
            }
        }
    }

    @Override
    protected final void onPostExecute(Bitmap result) {
        // Runs on the UI thread; a null from any failure path makes the tile fall back to
        // loadThumbnail.
        if (result == null) {
            (LOG.atFine())
                .withSourceLocation("com/google/android/apps/betterbug/attachment/ThumbnailLoadTask", "onPostExecute", 214, "ThumbnailLoadTask.java")
                .log("back in UI thread, decode failed or file does not exist");

            this.attachmentTile.loadThumbnail();
        } else {
            (LOG.atFine())
                        .withSourceLocation("com/google/android/apps/betterbug/attachment/ThumbnailLoadTask", "onPostExecute", 219, "ThumbnailLoadTask.java")
                        .logWithTwoArgs("back in UI thread, decode success, w/h=%d/%d", result.getWidth(), result.getHeight());
                // A decoded bitmap goes straight to the tile.
                this.attachmentTile.showBitmap(result);
        }
    }
}
