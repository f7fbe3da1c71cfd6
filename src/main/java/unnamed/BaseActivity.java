/*
 * Adds a LifecycleTracker and a two-stage key path to the platform Activity. Key and shortcut
 * events go first to EmptyIntArrays.dispatchUnhandledKeyEvent with the window's decor view, and
 * only when that returns false do key events move on to KeyEventRouter and shortcuts to Activity.
 * onSaveInstanceState moves the tracker to CREATED before the superclass saves.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class BaseActivity extends Activity implements LifecycleOwner, KeyEventComponent {
    /**
     * Created once in the constructor and returned unchanged by every getLifecycle call.
     */
    public final LifecycleTracker lifecycleRegistry;

    public BaseActivity() {
        new ValueHolder<>(null);
        lifecycleRegistry = new LifecycleTracker(this);
    }

    @Override
    public final LifecycleTracker getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Calls Activity.dispatchKeyEvent directly and skips this class's override, so calling it
     * never re-enters dispatchKeyEvent below.
     */
    @Override
    public final boolean dispatchKeyEventSuper(KeyEvent keyEvent) {
        keyEvent.getClass();
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // getClass() makes a null event throw NullPointerException before the window is touched.
        keyEvent.getClass();
        Window window = this.getWindow();
        View decor = window.getDecorView();
        return EmptyIntArrays.dispatchUnhandledKeyEvent(decor, keyEvent) ? true : KeyEventRouter.dispatch(this, decor, this, keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        keyEvent.getClass();
        Window window = this.getWindow();
        View decor = window.getDecorView();
        if (EmptyIntArrays.dispatchUnhandledKeyEvent(decor, keyEvent)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int n = LifecycleReporter.token;
        ActivityHooks.install(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        // This runs before super, so the state change comes before the bundle is saved.
        this.lifecycleRegistry.setState(LifecycleState.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
