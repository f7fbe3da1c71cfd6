/*
 * Runs one of two actions on its target. Kind 5 wraps the target, which must be a Throwable, in a
 * RuntimeException and throws it. Every other kind casts the target to a View and requests a
 * layout.
 */
package unnamed;

import android.view.View;

/**
 * Work posted after a change, picked by kind: 5 rethrows a failure on the thread that runs it,
 * so that it is not lost; 20 lays out again a view that was just made visible.
 */
public final class VisibilityAction implements Runnable {
    private final Object target;
    private final int kind;

    public VisibilityAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            throw new RuntimeException((Throwable) target);
        }
        ((View) target).requestLayout();
    }
}
