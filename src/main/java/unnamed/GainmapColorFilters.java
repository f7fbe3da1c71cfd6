/*
 * Holds one ColorMatrixColorFilter, built once when the class loads. Each matrix row computes an
 * output channel from source red, green, blue and alpha, plus an offset. The first three rows copy
 * alpha; the last ignores the source and adds 255. A pixel with alpha 128 therefore draws as grey
 * 128 at full opacity.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/** Colour filters for redrawing gainmaps. */
public final class GainmapColorFilters {
    private GainmapColorFilters() {}

    /** Draws an alpha-only image as opaque grey: each of red, green and blue takes the alpha. */
    public static final ColorMatrixColorFilter alphaFilter =
            new ColorMatrixColorFilter(new ColorMatrix(new float[] {
                0, 0, 0, 1, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 255}));
}
