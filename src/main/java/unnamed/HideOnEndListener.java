package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener for hiding an item when its animation ends or is cancelled.
 */
final class HideOnEndListener extends AnimatorListenerAdapter {

  final DetectedIssueViewHolder holder;

  /**
   * Constructs a new HideOnEndListener.
   */
  public HideOnEndListener(final DetectedIssueViewHolder holder) {

    this.holder = holder;
  }

  @Override
  public void onAnimationEnd(final Animator animation) {
    this.holder.container.setVisibility(View.GONE);
  }

  /**
   * Cancellation also hides the container, so an interrupted collapse still ends hidden.
   */
  @Override
  public void onAnimationCancel(final Animator animation) {
    this.holder.container.setVisibility(View.GONE);
  }
}
