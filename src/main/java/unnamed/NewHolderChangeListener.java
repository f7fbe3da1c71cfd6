/*
 * Finishes the change animation of an item's incoming view. When the fade ends, it detaches
 * itself, resets the view to fully shown and untranslated, and drops the new holder from the item
 * animator's running change animations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Ends the fade-in of a changed item's new view: the view is left in place and opaque. */
public final class NewHolderChangeListener extends AnimatorListenerAdapter {
    private final ListItemAnimator itemAnimator;
    private final ChangeInfo changeInfo;
    private final ViewPropertyAnimator animator;
    private final View view;

    public NewHolderChangeListener(ListItemAnimator itemAnimator, ChangeInfo changeInfo, ViewPropertyAnimator animator, View view) {
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared first because a view's ViewPropertyAnimator serves all of its animations; left
        // set, this listener would fire again at the end of the next one.
        animator.setListener(null);
        // Reset to opaque with no offset, so the view is left in a neutral state even if the
        // animation ended early.
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        itemAnimator.changeAnimations.remove(changeInfo.newHolder);
    }
}
