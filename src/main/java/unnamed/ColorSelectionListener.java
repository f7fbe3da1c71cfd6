/*
 * Applies the end state of a selection animation to a ColorSelectionButton: the button keeps its
 * own scale if it is being selected or returns to 1.0 otherwise, and its selected field is set to
 * match.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.apps.betterbug.imagemarkup.ColorSelectionButton;

public final class ColorSelectionListener extends AnimatorListenerAdapter {
  final boolean selected;
  final ColorSelectionButton button;

  public ColorSelectionListener(final ColorSelectionButton button, final boolean selected) {
    this.selected = selected;
    this.button = button;
  }

  @Override
  public final void onAnimationStart(final Animator animator) {
  }

  @Override
  public final void onAnimationRepeat(final Animator animator) {
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    final ColorSelectionButton button = this.button;
    final boolean selected = this.selected;
    // Android also calls onAnimationEnd after a cancel, so the final scale and state are applied
    // either way.
    final float scaleX = selected ? button.scale : 1.0f;
    button.setScaleX(scaleX);
    final float scaleY = selected ? button.scale : 1.0f;
    button.setScaleY(scaleY);
    button.selected = selected;
  }
}
