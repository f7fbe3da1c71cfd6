/*
 * Restores a bug row's container to full opacity when its expand fade is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Follows the fade-in of a bug row's expanded part: a cancel midway would leave it partly
 * transparent, so its full opacity is restored.
 */
final class ItemExpandListener extends AnimatorListenerAdapter {
    private final BugItemViewHolder holder;

    ItemExpandListener(BugItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only cancel is overridden here; the end callback keeps the adapter's empty default.
        holder.container.setAlpha(1f);
    }
}
