/*
 * Nine attribute resource ids kept in one fixed array order; reordering the entries changes the
 * index of each.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

public final class ResourceIds {
    public static final int[] RESOURCE_IDS = {R.attr.animationInterpolator, R.attr.coordinatesInPixels, R.attr.leftOverlay, R.attr.middleOverlay, R.attr.rightOverlay, R.attr.maxPressureValue, R.attr.repeatPressureValue, R.attr.touchInputChecker, R.attr.touchTracker};
}
