/*
 * Listens to the fade-out of a changed item's old view. When the fade ends, it detaches itself,
 * puts the view back to its resting look, and drops the old holder from the item animator's change
 * animations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Ends the fade-out of a changed item's old view: the view is reset for reuse. */
public final class OldHolderChangeListener extends AnimatorListenerAdapter {
    private final ListItemAnimator itemAnimator;
    private final ChangeInfo changeInfo;
    private final ViewPropertyAnimator animator;
    private final View view;

    public OldHolderChangeListener(ListItemAnimator itemAnimator, ChangeInfo changeInfo, ViewPropertyAnimator animator, View view) {
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detached first: a view's property animator is reused for its later animations, and it
        // would otherwise call this listener again.
        animator.setListener(null);
        // Alpha and both translations go back to their rest values, so the view does not show up
        // faded or shifted when it is bound again.
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        itemAnimator.changeAnimations.remove(changeInfo.oldHolder);
    }
}
