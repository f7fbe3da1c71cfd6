/*
 * Sets the view's background to each animated value, so the animator must produce Integer colour
 * values; any other type fails the cast.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** Applies each animated colour value to the view's background. */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public AnimatorUpdater(View view, int kind) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
