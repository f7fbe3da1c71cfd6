/*
 * Listens to a view's removal animation and reports its end back to the AnimatorHost that started
 * it. On cancel it restores full opacity. On end it detaches itself, then has the host finish the
 * removal, drop the holder from its removing set and check whether all animations are done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RemoveAnimatorListener extends AnimatorListenerAdapter {
    final ViewHolder holder;
    final View itemView;
    final ViewPropertyAnimator animator;
    final AnimatorHost owner;

    public RemoveAnimatorListener(AnimatorHost animatorHost, ViewHolder viewHolder, View view,
                                  ViewPropertyAnimator viewPropertyAnimator) {
        this.owner = animatorHost;
        this.holder = viewHolder;
        this.itemView = view;
        this.animator = viewPropertyAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter,
    // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel as well, so this only puts the alpha back,
        // and cleanup still runs in onAnimationEnd.
        this.itemView.setAlpha(1.0f);
    }

    @Override // android.animation.AnimatorListenerAdapter,
    // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // A ViewPropertyAnimator keeps its listener for later animations on the same view, so it
        // is cleared first to stop this listener firing for them.
        this.animator.setListener(null);
        AnimatorHost animatorHost = this.owner;
        ViewHolder viewHolder = this.holder;
        animatorHost.finishRemove(viewHolder);
        // The holder leaves the removing set only after finishRemove, so checkDone sees it gone
        // when deciding whether all animations are done.
        animatorHost.removing.remove(viewHolder);
        animatorHost.checkDone();
    }

    @Override // android.animation.AnimatorListenerAdapter,
    // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
