/*
 * Crops a bitmap to the largest square centered in it, or returns the input bitmap itself when it
 * is already square.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Cuts a thumbnail's source to its centered square, so that a wide image fills its tile instead
 * of shrinking to a strip when it is fitted afterwards.
 */
public final class ThumbnailTransformation {

    /** The centered square of the bitmap; the bitmap itself when it is square already. */
    public Bitmap apply(Bitmap source) {
        // The side is the shorter edge, so a 300x200 source gives side 200 and offsets (50, 0).
        int side = Math.min(source.getWidth(), source.getHeight());
        if (side == source.getWidth() && side == source.getHeight()) {
            return source;
        }
        // Integer division rounds the offset down, so a 301x200 source gives an x offset of 50.
        return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
    }
}
