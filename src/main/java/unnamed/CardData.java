/*
 * Publishes the values a card exposes, copied from a CardDataBuilder.
 */
package unnamed;

import android.view.View;

/** What a card publishes about itself: its click handler, enter and exit work, and tint. */
public final class CardData {
    public final View.OnClickListener clickListener;
    public final Runnable enterCallback;
    public final Runnable exitCallback;
    public final OptionalValue tint;

    public CardData(CardDataBuilder builder) {
        // The values are read once, here, so later changes to the builder do not reach this
        // object.
        this.clickListener = builder.clickListener;
        this.enterCallback = builder.enterCallback;
        this.exitCallback = builder.exitCallback;
        this.tint = builder.tint;
    }

    /** Takes the card off the screen by running its exit work. */
    public void dismiss() {
        // A card built without exit work does nothing when dismissed.
        if (exitCallback != null) {
            exitCallback.run();
        }
    }
}
