/*
 * When the drawable load is cleared, switches the owning indicator out of indeterminate mode and
 * animates it from its startValue to its endValue.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class IndeterminateResetCallback extends DrawableLoadCallback {
    final LoadingIndicator owner;

    public IndeterminateResetCallback(LoadingIndicator owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        LoadingIndicator loadingIndicator = this.owner;
        loadingIndicator.setIndeterminate(false);
        loadingIndicator.animateTo(loadingIndicator.startValue, loadingIndicator.endValue);
    }
}
