/*
 * Adapts delegate.j to ContextHost: it supplies a context and sets the description of the home
 * button, and looks up the action bar again on each call.
 */
package unnamed;

import android.app.ActionBar;
import android.content.Context;

/**
 * The drawer toggle's host where the screen has no toolbar of its own: the screen's platform
 * action bar, through the screen's delegate.
 */
final class DelegateAdapter implements ContextHost {
    private final dj delegate;

    DelegateAdapter(dj delegate) {
        this.delegate = delegate;
    }

    /** The action bar's themed context, or the screen when it has no action bar. */
    @Override
    public Context getContext() {
        ActionBar actionBar = delegate.j.getActionBar();
        // Falls back to delegate.j itself, so callers always get a context even when there is no
        // action bar.
        return actionBar != null ? actionBar.getThemedContext() : delegate.j;
    }

    /**
     * Nothing needs to be released on dismiss.
     */
    @Override
    public void onDismiss() {
    }

    /** Describes the action bar's home button with the string, or with none for 0. */
    @Override
    public void onResult(int contentDescriptionRes) {
        ActionBar actionBar = delegate.j.getActionBar();
        // When there is no action bar, the description is dropped without any error.
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescriptionRes);
        }
    }
}
