/*
 * Offers a single static key-event hook that never consumes anything: dispatchUnhandledKeyEvent
 * always returns false, whatever root and keyEvent are passed, so callers carry on with normal
 * dispatch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** View helpers for key events. */
public final class EmptyIntArrays {
    private EmptyIntArrays() {}

    /**
     * Offers the key event to the unhandled-key listeners of the view tree before the tree sees it,
     * and returns whether one consumed it. Since Android 9 the platform calls those listeners
     * itself (View.addOnUnhandledKeyEventListener), so none is called here and the event goes on.
     */
    public static boolean dispatchUnhandledKeyEvent(View root, KeyEvent keyEvent) {
        return false;
    }
}
