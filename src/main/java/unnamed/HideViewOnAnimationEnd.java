/*
 * Animator listener that sets the given view to GONE when the animation ends; Android also calls
 * onAnimationEnd after a cancel, so a cancelled animation hides the view too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
    final View view;

    public HideViewOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
    }
}
