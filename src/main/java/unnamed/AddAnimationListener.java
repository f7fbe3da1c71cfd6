/*
 * Attached to a view's fade-in animator: a cancel forces full opacity, and the end detaches the
 * listener and removes the holder from the item animator's running adds.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Ends an added item's fade-in: a canceled one shows the view at once. */
public final class AddAnimationListener extends AnimatorListenerAdapter {
    private final ListItemAnimator itemAnimator;
    private final ItemViewHolder holder;
    private final View view;
    private final ViewPropertyAnimator animator;

    public AddAnimationListener(ListItemAnimator itemAnimator, ItemViewHolder holder, View view, ViewPropertyAnimator animator) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A canceled fade can stop partway, and setting alpha to 1 keeps the item from staying
        // partly transparent.
        view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view's ViewPropertyAnimator is reused, so clearing the listener stops it from firing
        // for that view's later animations.
        animator.setListener(null);
        itemAnimator.addAnimations.remove(holder);
    }
}
