/*
 * Gives the fallback colour as a packed ARGB int, using Color.BLACK; the class has only static
 * members.
 */
package unnamed;

import android.graphics.Color;

/** Colours. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour used when none is given: opaque black, as a new Paint draws. */
    public static int defaultColor() {
        return Color.BLACK;
    }
}
