/*
 * A one-shot pre-draw listener. Its constructor only stores values, so the caller must add it to
 * the view's tree observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once before a view's first draw (kind 2: puts the pivot of a popover's open animation at
 * its top centre, where it unfolds from) and then stops listening.
 */
public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener {
    private final View view;
    private final int kind;

    public PreDrawAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself before acting, so it runs on one frame only. Returning true lets that
        // frame draw with the new pivot.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (kind == 2) {
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(0f);
        }
        return true;
    }
}
