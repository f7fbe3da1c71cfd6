/*
 * Callback contract through which InsetsListenerWrapper lets app code consume or pass on a view's
 * insets.
 */
package unnamed;

import android.view.View;

/** Told of a view's window insets; returns the insets that its children get. */
public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
