/*
 * Binds a progress row's view to its label and its progress bar, and records for each holder
 * whether progress changes are animated.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** Holds a progress row: its label and its bar. */
public final class ProgressViewHolder extends ViewHolder {
    public final TextView label;
    public final CardProgressBar progressView;
    /** Whether progress changes are animated. */
    public final boolean animateProgress;

    public ProgressViewHolder(View itemView, TextView label, CardProgressBar progressView, boolean animateProgress) {
        super(itemView);
        this.label = label;
        this.progressView = progressView;
        // This field is final, so turning animation on or off needs a new holder.
        this.animateProgress = animateProgress;
    }
}
