/*
 * Base view holder for cards. The constructor inflates the card layout, finds the root, content
 * and image containers, lets the subclass inflate its content and paints the image placeholders in
 * the theme's hairline color. bindCard attaches a Card, tags the root with the card's type, calls
 * onBind and observes title, extra data and loading for a LifecycleOwner. unbindCard undoes this
 * for the same owner.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.libraries.onegoogle.accountmenu.cards.DynamicCardRootView;

public abstract class CardViewHolder extends ViewHolder {
    public final DynamicCardRootView cardRoot;
    public final Context context;
    public final CardEvents eventHandler;
    public Card card;
    public final ViewGroup contentContainer;
    public final View imageContainer;

    public CardViewHolder(ViewGroup parent, Context context, CardEvents eventHandler) {
        super(LayoutInflater.from(context).inflate(2131558591, parent, false));
        this.context = context;
        this.eventHandler = eventHandler;

        this.cardRoot = (DynamicCardRootView) this.itemView.findViewById(2131362714);
        cardRoot.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.contentContainer = (ViewGroup) cardRoot.findViewById(2131362715);
        this.imageContainer = cardRoot.findViewById(2131362747);

        // The card field is still null at this point, so the root gets an empty card type until
        // bindCard sets one.
        setCardType(cardRoot, this.card);
        // This abstract call runs inside the constructor, before a subclass's field initializers,
        // so implementations must not depend on their own fields.
        inflateContent(contentContainer, cardRoot);

        // Fill the icon placeholders with hairline-colored shapes.
        ((ImageView) imageContainer.findViewById(2131362743)).setImageDrawable(
                createHairlineDrawable(new OvalShape()));
        ((ImageView) imageContainer.findViewById(2131362746))
                .setImageDrawable(createHairlineDrawable(new RoundRectShape(null, null, null)));
        ((ImageView) imageContainer.findViewById(2131362745))
                .setImageDrawable(createHairlineDrawable(new RoundRectShape(null, null, null)));
        ((ImageView) imageContainer.findViewById(2131362744))
                .setImageDrawable(createHairlineDrawable(new RoundRectShape(null, null, null)));

        imageContainer.setContentDescription(imageContainer.getResources().getString(
                2131953027));
    }

    /**
     * The shape gets intrinsic width and height of -1, so it has no intrinsic size of its own. A
     * theme without a hairline color throws NullPointerException at the null check.
     */
    private PaintDrawable createHairlineDrawable(Shape shape) {
        Integer hairlineColor =
                ThemeProvider.from(context).colors.get(ColorKey.COLOR_HAIRLINE);
        hairlineColor.getClass();
        int colorValue = hairlineColor;
        PaintDrawable drawable = new PaintDrawable(colorValue);
        drawable.setShape(shape);
        drawable.setIntrinsicWidth(-1);
        drawable.setIntrinsicHeight(-1);
        return drawable;
    }

    /**
     * A null root is ignored, and a null card clears the type to an empty optional.
     */
    private static void setCardType(DynamicCardRootView cardRoot, Card card) {
        if (cardRoot != null) {
            cardRoot.i =
                    card != null ? OptionalValue.of(card.cardType) : OptionalValue.fromNullable(null);
        }
    }

    protected abstract void inflateContent(ViewGroup contentContainer, ViewGroup cardRoot);

    /**
     * Binds this CardViewHolder to the given card and observes the card's state with the given
     * LifecycleOwner.
     */
    protected void bindCard(LifecycleOwner lifecycleOwner, Card card) {
        // The card is stored first because the later steps and unbindCard read it from this field.
        this.card = card;
        setCardType(cardRoot, card);

        cardRoot.b(eventHandler);

        card.onBind();

        card.title.observe(
                lifecycleOwner,
                new BugReportUiObserver(this, 10));
        card.extraData.observe(
                lifecycleOwner,
                new BugReportUiObserver(this, 11));
        card.loading.observe(
                lifecycleOwner,
                new BugReportUiObserver(this, 12));
        // The rest of the binding is posted to the root view, so it runs later on the view's UI
        // thread rather than inside this call.
        this.cardRoot.post(new ObservingRunnable((Object) this, (Object) card, (Object) lifecycleOwner, 9, (int[]) null));
    }

    /** Unbinds this CardViewHolder from the given LifecycleOwner. */
    protected void unbindCard(final LifecycleOwner lifecycleOwner) {
        this.cardRoot.ch(this.eventHandler);

        // bindCard must have run first; without a card this check throws NullPointerException.
        this.card.getClass();
        this.card.onUnbind();

        // Only this owner's observers are removed, and the image value is covered along with the
        // three values observed in bindCard.
        this.card.title.removeObservers(lifecycleOwner);
        this.card.extraData.removeObservers(lifecycleOwner);
        this.card.loading.removeObservers(lifecycleOwner);
        this.card.image.removeObservers(lifecycleOwner);
    }
}
