/*
 * Maps animation progress through a cubic Bézier with control points (0.4, 0) and (0.2, 1); input
 * 0 gives 0 and input 1 gives 1.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** An ease that starts fast and settles slowly, for views that grow into place. */
public final class aen implements Interpolator {
    private final Interpolator curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
