/*
 * Listener for the expand fade-in in DetectedIssueViewHolder2: if the fade is cancelled it sets
 * the details panel back to full opacity, so the panel stays fully visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RevealCancelListener extends AnimatorListenerAdapter {
    final DetectedIssueViewHolder2 holder;

    public RevealCancelListener(DetectedIssueViewHolder2 holder) {
        this.holder = holder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        holder.detailsPanel.setAlpha(1.0f);
    }
}
