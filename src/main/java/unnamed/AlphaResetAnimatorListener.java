/*
 * Resets the bug row container to full opacity when the animation is cancelled; when the animation
 * simply ends, alpha is left as the animation set it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AlphaResetAnimatorListener extends AnimatorListenerAdapter {
    final BugItemViewHolder holder;

    public AlphaResetAnimatorListener(BugItemViewHolder bugItemViewHolder) {
        this.holder = bugItemViewHolder;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.holder.container.setAlpha(1.0f);
    }
}
