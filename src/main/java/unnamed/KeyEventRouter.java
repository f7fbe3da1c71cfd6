/*
 * Routes a screen's key events by handing each one to the component's own dispatch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/** Routes a screen's key events. */
public final class KeyEventRouter {
    private KeyEventRouter() {}

    /**
     * Dispatches the key event of the screen. Since Android 9 the platform itself offers unhandled
     * events to the views' listeners, so the component's own dispatch is all that is left to do.
     */
    public static boolean dispatch(KeyEventComponent component, View root, Window.Callback callback, KeyEvent keyEvent) {
        // With no component the event counts as not handled.
        if (component == null) {
            return false;
        }
        return component.dispatchKeyEventSuper(keyEvent);
    }
}
