package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends a fade on one item view and reports it finished to the owner.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
  final AnimatorHost owner;
  final lc holder;
  final ViewPropertyAnimator animator;
  final View itemView;

  public FadeOutListener(AnimatorHost owner2, lc viewHolder,
    ViewPropertyAnimator viewPropertyAnimator, View itemView) {
    this.owner = owner2;
    this.holder = viewHolder;
    this.animator = viewPropertyAnimator;
    this.itemView =  itemView;
  }

  @Override
  public final void onAnimationEnd(Animator animator)
  {
    // Detach first so a later animation on this view does not call back here.
    this.animator.setListener(null);
    // Undo the fade so the view is fully opaque again.
    itemView.setAlpha(1.0F);
    AnimatorHost owner2 = owner;
    lc holder = this.holder;
    owner2.dispatchFinished(holder);
    // Remove from activeAnimations before checkAllFinished so that check no longer counts this
    // one.
    owner2.activeAnimations.remove(holder);
    owner2.checkAllFinished();
  }

  @Override
  public final void onAnimationStart(Animator animator)
  {
  }
}
