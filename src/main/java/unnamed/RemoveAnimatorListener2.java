/*
 * Finishes a remove animation for one view holder. On cancel it moves the view's translation back
 * to rest. On end it detaches itself, reports the finished remove to the host and takes the holder
 * off the host's pending list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RemoveAnimatorListener2 extends AnimatorListenerAdapter {
    final AnimatorHost owner;
    final ViewHolder holder;
    final int translateXMode;
    final View itemView;
    final int translateYMode;
    final ViewPropertyAnimator viewAnimator;

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only axes with a nonzero mode are reset; for example, with translateX 0 and translateY
        // 5, only Y returns to 0.
        if (translateXMode != 0) {
            itemView.setTranslationX(0.0F);
        }
        if (translateYMode != 0) {
            itemView.setTranslationY(0.0F);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Detaching first stops a reused animator from calling this listener again.
        viewAnimator.setListener(null);
        AnimatorHost host = owner;
        ViewHolder holder2 = holder;
        host.dispatchRemoveFinished(holder2);
        // The holder is removed here, before dispatchFinishedWhenDone, so that call sees the list
        // without this holder.
        host.pendingRemoves.remove(holder2);
        host.dispatchFinishedWhenDone();
    }

    public RemoveAnimatorListener2(AnimatorHost animatorHost, ViewHolder viewHolder,
                           int translateX, View view, int translateY, ViewPropertyAnimator viewAnimator) {
        this.owner = animatorHost;
        this.holder = viewHolder;
        this.translateXMode = translateX;
        this.itemView = view;
        this.translateYMode = translateY;
        this.viewAnimator = viewAnimator;
    }
}
