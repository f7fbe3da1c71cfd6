/*
 * Configured through chained setters that each return the same request, then run by submit on one
 * shared loader thread. load takes the given bitmap, or else decodes the Uri with downsampling,
 * and then applies the transformation and the optional fit. The outcome goes both to the returned
 * future and, posted to the main thread, to the listener. a and e serve images loaded elsewhere: a
 * only transforms, and e only notifies.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One image load: the source (a content Uri or a bitmap), how it is decoded and sized, and who is
 * told of the outcome. {@link #submit} decodes it on a background thread.
 */
public final class ImageRequest {
    /** Decodes one image at a time; a daemon thread, so it never keeps the process alive. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        // One thread serves all requests, so loads run in submission order and a slow decode
        // delays the loads queued behind it.
        Thread thread = new Thread(task, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private Uri uri;
    private Bitmap bitmap;
    /**
     * Used only when decoding from the Uri; a given bitmap keeps its own config.
     */
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private boolean fitCenter;
    private ThumbnailTransformation transformation;
    private LoadCallback listener;

    ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest fromUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageRequest fromBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ImageRequest format(BitmapDecodeFormat format) {
        this.config = format.config;
        return this;
    }

    /** Scales the image, keeping its aspect ratio, to the largest size inside the submitted one. */
    public ImageRequest fitCenter() {
        this.fitCenter = true;
        return this;
    }

    /** Applies the transformation to the image before it is fitted. */
    public ImageRequest transform(ThumbnailTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageRequest listener(LoadCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the load for an image of at most width by height (Integer.MIN_VALUE keeps the
     * source's size). The listener, if any, is told on the main thread; the future holds the
     * bitmap, or fails with the {@link LoadError}.
     */
    public Future<Bitmap> submit(int width, int height) {
        // Configure the request before this call, because the lambda reads its fields later on the
        // loader thread.
        return EXECUTOR.submit(() -> {
            try {
                Bitmap result = load(width, height);
                notifyListener(result, null);
                return result;
            } catch (LoadError e) {
                notifyListener(null, e);
                // Rethrown so that the future fails too; get then throws ExecutionException with
                // the LoadError as its cause.
                throw e;
            }
        });
    }

    private Bitmap load(int width, int height) throws LoadError {
        // A given bitmap wins over a Uri; with neither set, the load fails with LoadError.
        Bitmap source = bitmap;
        if (source == null) {
            if (uri == null) {
                throw new LoadError("No image to load", null);
            }
            source = decode(width, height);
        }
        if (transformation != null) {
            source = transformation.apply(source);
        }
        // Non-positive sizes, Integer.MIN_VALUE among them, skip fitting and return the image
        // unchanged.
        if (!fitCenter || width <= 0 || height <= 0) {
            return source;
        }
        // The smaller ratio keeps both sides inside the bounds: 400x200 into 100x100 gives
        // min(0.25, 0.5) = 0.25, so the result is 100x50.
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        // max(1, ...) keeps a very thin or short image at least one pixel on each side.
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }

    /** Decodes the Uri, halving its size while it is still larger than width by height. */
    private Bitmap decode(int width, int height) throws LoadError {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            if (width > 0 && height > 0) {
                // The bounds pass fills only outWidth and outHeight without allocating pixels; it
                // needs its own stream because decoding consumes the first one.
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // Doubles the sample size until both reduced sides fit: 4000x3000 into 1000x1000
                // steps 1, 2, 4, which gives 1000x750.
                while (options.outWidth / options.inSampleSize > width
                        || options.outHeight / options.inSampleSize > height) {
                    options.inSampleSize *= 2;
                }
            }
            Bitmap decoded;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            // decodeStream returns null when the data cannot be decoded as an image.
            if (decoded == null) {
                throw new LoadError("Not an image: " + uri, null);
            }
            return decoded;
        } catch (IOException | RuntimeException e) {
            throw new LoadError("Could not read " + uri, e);
        }
    }

    /** The loaded {@code source} with this request's transformation applied. */
    public Bitmap a(Bitmap source) {
        // Applies only the transformation, not the fit-center scaling that load performs.
        return transformation != null ? transformation.apply(source) : source;
    }

    /**
     * Hands a finished image to the listener on the main thread ({@code fromCache}: whether it was
     * already loaded, in which case the listener is told at once when on the main thread).
     */
    public void e(android.graphics.drawable.BitmapDrawable drawable, boolean fromCache) {
        if (listener == null) {
            return;
        }
        // Off the main thread, or for an image that is not from the cache, the call is posted, so
        // the listener always runs on the main thread.
        if (fromCache && Looper.myLooper() == Looper.getMainLooper()) {
            listener.onResourceReady(drawable);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResourceReady(drawable));
        }
    }

    private void notifyListener(Bitmap result, LoadError error) {
        // Read once, so the posted callback uses the listener that was set when the load finished.
        LoadCallback callback = listener;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onLoadFailed(error);
            } else {
                callback.onResourceReady(result);
            }
        });
    }
}
