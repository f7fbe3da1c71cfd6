package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Restores full alpha on the item's container when its animation is cancelled.
 */
final class ResetAlphaListener extends AnimatorListenerAdapter {

  final DetectedIssueViewHolder holder;

  /**
   * Constructs a new ResetAlphaListener.
   */
  public ResetAlphaListener(final DetectedIssueViewHolder holder) {

    this.holder = holder;
  }

  /**
   * A cancel midway would otherwise leave the container partly transparent.
   */
  @Override
  public void onAnimationCancel(final Animator animation) {
    this.holder.container.setAlpha(1f);
  }
}
