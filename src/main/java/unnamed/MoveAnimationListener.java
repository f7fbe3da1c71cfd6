/*
 * Listener for one list item's move animation. On cancel it resets the translation on each axis
 * that moved; on end it detaches itself and removes the holder from the item animator's
 * moveAnimations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Ends a list item's move: a canceled move puts the view back in place; the item stops moving. */
public final class MoveAnimationListener extends AnimatorListenerAdapter {
    private final ListItemAnimator itemAnimator;
    private final ItemViewHolder holder;
    private final int deltaX;
    private final View view;
    private final int deltaY;
    private final ViewPropertyAnimator animator;

    public MoveAnimationListener(ListItemAnimator itemAnimator, ItemViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animator) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only axes with a nonzero delta were translated, so only those are reset to 0.
        if (deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view's ViewPropertyAnimator is reused, so clearing the listener keeps this one from
        // firing for that view's later animations. An Animator also calls onAnimationEnd after a
        // cancel, so the holder is removed in both cases.
        animator.setListener(null);
        itemAnimator.moveAnimations.remove(holder);
    }
}
