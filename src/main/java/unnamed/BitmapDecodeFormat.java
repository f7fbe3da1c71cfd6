package unnamed;

import android.graphics.Bitmap;

/** The pixel format an image is decoded into. */
public enum BitmapDecodeFormat {
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888);

    final Bitmap.Config config;

    BitmapDecodeFormat(Bitmap.Config config) {
        this.config = config;
    }
}
