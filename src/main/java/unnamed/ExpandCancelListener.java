/*
 * Animator listener for a holder's details panel: when the animation is cancelled it resets the
 * panel to full opacity, so the panel stays fully visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ExpandCancelListener extends AnimatorListenerAdapter {
    final DetectedIssueViewHolder2 holder;

    public ExpandCancelListener(DetectedIssueViewHolder2 holder) {
        this.holder = holder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        holder.detailsPanel.setAlpha(1.0f);
    }
}
