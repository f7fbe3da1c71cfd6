/*
 * A ProgressBar built in the platform's horizontal style, with short-named methods that forward to
 * setProgress and setProgressTintList.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/** A horizontal progress bar whose progress can be animated and whose colour can be set. */
public final class CardProgressBar extends ProgressBar {
    public CardProgressBar(Context context) {
        // No attribute set is passed, so only the style attribute shapes the bar.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    /** Sets the progress, animated or not. */
    public void f(int progress, boolean animate) {
        // setProgress with an animate flag needs API level 24 or higher.
        setProgress(progress, animate);
    }

    /** Colours the bar with the first of the colours. */
    public void h(int[] colors) {
        // An empty array leaves the current tint, and any colours after the first are ignored.
        if (colors.length > 0) {
            setProgressTintList(ColorStateList.valueOf(colors[0]));
        }
    }
}
