/*
 * Thin wrapper that carries a view's platform WindowInsets unchanged between the app's inset
 * listeners.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** A view's window insets as the app's inset listeners pass them on: the platform's insets. */
public final class InsetsCompat {
    private final WindowInsets insets;

    private InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets that the platform gave for the view. */
    public static InsetsCompat fromPlatformInsets(WindowInsets insets, View view) {
        // The view is not used; the insets are wrapped as given, without copying.
        return new InsetsCompat(insets);
    }

    /** The platform's insets, or null where none were given. */
    public WindowInsets toPlatformInsets() {
        return insets;
    }
}
