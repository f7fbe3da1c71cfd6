/*
 * Acts on kind, which is fixed at construction. Only kind 6 does anything: it casts target to a
 * DialogFragment and dismisses it. Any other kind ignores the click.
 */
package unnamed;

import android.app.DialogFragment;
import android.view.View;

/** A click that closes a dialog fragment (kind 6: the popover's close button). */
public final class ClickAction implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            ((DialogFragment) target).dismiss();
        }
    }
}
