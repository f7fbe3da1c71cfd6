/*
 * Listener for the collapse fade-out in DetectedIssueViewHolder2. Whether the fade ends normally
 * or is cancelled, it sets the details panel to GONE, so the collapse finishes with the panel
 * hidden in both cases.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimationListener extends AnimatorListenerAdapter {
    final DetectedIssueViewHolder2 holder;

    public HideAnimationListener(DetectedIssueViewHolder2 holder) {
        this.holder = holder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        holder.detailsPanel.setVisibility(View.GONE);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        holder.detailsPanel.setVisibility(View.GONE);
    }
}
