/*
 * Adapts an InsetsListener to the platform's insets callback, wrapping the insets on the way in
 * and unwrapping them on the way out.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Hands the platform's window insets of a view to an {@link InsetsListener}. */
public final class InsetsListenerWrapper implements View.OnApplyWindowInsetsListener {
    private final View view;
    private final InsetsListener listener;

    public InsetsListenerWrapper(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // The listener receives the view the platform called back for, and whatever insets it
        // returns go straight back to the platform.
        return listener.onApplyWindowInsets(v, InsetsCompat.fromPlatformInsets(insets, view))
                .toPlatformInsets();
    }
}
