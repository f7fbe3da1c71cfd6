/*
 * The entry point: with wraps a context, and asBitmap starts a new request bound to it each time
 * it is called.
 */
package unnamed;

import android.content.Context;

/** Loads images for a context: each request decodes one image into a bitmap off the main thread. */
public final class ImageLoader {
    final Context context;

    private ImageLoader(Context context) {
        // Prefers the application context so requests do not hold an activity, and falls back to
        // the given context when that returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** A request whose result is a {@link android.graphics.Bitmap}. */
    public ImageRequest asBitmap() {
        return new ImageRequest(context);
    }
}
