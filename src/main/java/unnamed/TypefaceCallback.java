/*
 * Single callback, called with the Typeface once a requested font is ready.
 */
package unnamed;

import android.graphics.Typeface;

/** Told that a requested font has loaded. */
public interface TypefaceCallback {
    void onFontLoaded(Typeface typeface);
}
