/*
 * Kind 3 pairs binder.start on attach with binder.stop on detach; every other kind only
 * invalidates the binder's disc on attach and does nothing on detach.
 */
package unnamed;

import android.view.View;

/**
 * Follows a disc's attachment: kind 3 keeps its account up to date while attached, kind 4
 * redraws it when attached.
 */
public final class AttachListener implements View.OnAttachStateChangeListener {
    private final DiscBinder binder;
    private final int kind;

    public AttachListener(DiscBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (kind == 3) {
            binder.start();
        } else {
            binder.disc.invalidate();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (kind == 3) {
            binder.stop();
        }
    }
}
