/*
 * A Runnable whose run dismisses the held fragment, allowing state loss, only when kind is 1;
 * other kinds do nothing.
 */
package unnamed;

import android.app.DialogFragment;

/**
 * Told by a popover's dialog view when the popover is closed (kind 1): dismisses the fragment that
 * shows it.
 */
public final class DialogCallback implements Runnable {
    private final Object fragment;
    private final int kind;

    public DialogCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // dismissAllowingStateLoss avoids the exception that a plain dismiss can throw after the
        // activity has saved its state.
        if (kind == 1) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
