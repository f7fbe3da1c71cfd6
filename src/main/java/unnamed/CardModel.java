package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** A card holder whose taps and long taps are logged against given views of the card. */
public abstract class CardModel extends CardViewHolder {
    public android.view.View clickTarget;
    public android.view.View longClickTarget;
    public CardContent content;

    public CardModel(ViewGroup parent, Context context, CardEvents eventHandler) {
        super(parent, context, eventHandler);
    }
}
