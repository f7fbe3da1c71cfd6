/*
 * A horizontal progress bar whose animateTo jumps to the start value without animation and then
 * animates to the end value. This class never reads or writes the hidden, visibility, startValue
 * and endValue fields itself.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that animates from one value to another and keeps the visibility it
 * is to take once a running drawable is cleared, unless it has been hidden meanwhile.
 */
class LoadingIndicator extends ProgressBar {
    /** Whether the indicator has been hidden; a hidden one keeps its state. */
    boolean hidden;
    /** The visibility to apply once the running drawable is cleared. */
    int visibility;
    /** The progress that the next animation starts from. */
    int startValue;
    /** The progress that the next animation ends at. */
    int endValue;

    LoadingIndicator(Context context) {
        // The platform's horizontal progress bar style is passed as the default style attribute.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    /** Shows {@code from} at once, then animates the progress to {@code to}. */
    void animateTo(int from, int to) {
        // Without this unanimated jump, the animation would start from whatever progress the bar
        // last showed.
        setProgress(from, false);
        setProgress(to, true);
    }
}
