/*
 * A click listener whose onClick ignores its view and returns at once.
 */
package unnamed;

import android.view.View;

/** The click handler a card has until one is set (kind 2): a click does nothing. */
final class ListenerFactory implements View.OnClickListener {
    private final int kind;

    ListenerFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing, whatever kind was given.
     */
    @Override
    public void onClick(View view) {
    }
}
