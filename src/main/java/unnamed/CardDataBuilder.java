/*
 * Gathers the values for a CardData. The click listener is fixed when the builder is made; the
 * other fields start null until set.
 */
package unnamed;

import android.view.View;

/** Collects what a card publishes about itself: click handler, enter/exit work and tint. */
public final class CardDataBuilder {
    final View.OnClickListener clickListener;
    public Runnable enterCallback;
    public Runnable exitCallback;
    public OptionalValue tint;

    public CardDataBuilder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
