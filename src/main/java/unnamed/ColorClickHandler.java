/*
 * Declares one method that receives the clicked view together with the color's source.
 */
package unnamed;

import android.view.View;

/** Handles a click on a card color, with the color's source. */
public interface ColorClickHandler {
    void handleClick(ColorSource source, View view);
}
