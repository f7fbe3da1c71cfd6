/*
 * A callback that writes a given value into a given view.
 */
package unnamed;

import android.view.View;

/** Puts a value into a fragment's root view. */
public interface ViewApplier {
    void apply(View view, Object value);
}
