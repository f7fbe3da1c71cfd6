/*
 * When the drawable load is cleared, reapplies the owning indicator's stored visibility value,
 * unless its hidden flag is set, in which case nothing changes.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class VisibilityCallback extends DrawableLoadCallback {
    final LoadingIndicator owner;

    public VisibilityCallback(LoadingIndicator owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        LoadingIndicator loadingIndicator = this.owner;
        if (loadingIndicator.hidden) {
            return;
        }
        loadingIndicator.setVisibility(loadingIndicator.visibility);
    }
}
