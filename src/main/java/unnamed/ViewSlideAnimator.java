/*
 * Animates the view's Y property from offsetY to its current layout top over the system's short
 * animation time; offsetY is an absolute position in the parent, not a distance.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animates a view's Y position from an offset to its top.
 */
public final class ViewSlideAnimator
    implements Runnable {

  public final View view;

  public final float offsetY;

  public  ViewSlideAnimator(
      View view, float offsetY) {
    this.view = view;
    this.offsetY = offsetY;
  }

  public final void run() {
    float[] ys = new float[2];
    ys[0] = offsetY;
    // The top is read when run executes, so the view must already be laid out for the end position
    // to be right.
    ys[1] = view.getTop();

      ObjectAnimator.ofFloat(view, View.Y, ys).
          setDuration(
              view.getResources().getInteger(android.R.integer.config_shortAnimTime)).start();
  }
}
