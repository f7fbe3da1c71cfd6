/*
 * Card whose model is built from a CardConfig. buildCardData turns the label, image, background
 * and border into a CardSpec for the base class. The constructor then attaches a fresh, visible
 * ActionCardState, the click listener and the tint. Lifecycle hooks do nothing, observer changes
 * are posted as tasks instead of being applied during the call, and visibility is read from the
 * ActionCardState.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Card that exposes its state to update its rendering through live data. */
public final class CustomActionCard extends CardViewModel {
  public final ActionCardState state;

  public CustomActionCard(CardConfig config) {
    super(buildCardData(config));
    ActionCardState proposedState = config.state;
    // A new state is created every time and forced visible by setting both its flag and its
    // visibility live value.
    ActionCardState cardState = new ActionCardState();
    if (!cardState.visible) {
      cardState.visible = true;
      Futures.set(cardState.visibility, true);
    }
    this.state = cardState;
    setOnClickListener(config.clickListener);
    tint = config.tint;

    // This runs after tint is assigned, so the published card data carries the config's tint.
    super.refreshBindings();
    this.setCardType(
        CardType.CUSTOM_ACTION_CARD);
  }

  private static CardSpec buildCardData(CardConfig config) {
    CardBuilder cardBuilder = CardBuilderProvider.create();
    cardBuilder.label = new CardLabel(config.label, config.labelTint);

    Drawable drawable = config.drawable;
    CardImage cardImage;
    if (drawable == null) {
      CardImageBuilder imageBuilder = new CardImageBuilder(null);
      imageBuilder.drawable = null;
      imageBuilder.setResId(config.resId);
      imageBuilder.setCircular(false);
      // The later call wins, so resource-based images are always circular.
      imageBuilder.setCircular(true);
      cardImage = imageBuilder.build();
    } else {
      cardImage = CardImage.of(drawable);
    }
    cardBuilder.setImage(cardImage);
    cardBuilder.background = OptionalValue.of(config.background);
    CardStyleBuilder cardStyleBuilder = new CardStyleBuilder();
    cardStyleBuilder.setBorder(config.border);
    cardStyleBuilder.setBackground(90535);
    cardStyleBuilder.setForeground(90535);
    cardBuilder.style = cardStyleBuilder.build();

    return cardBuilder.build();
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onStop() {
  }

  @Override
  public final void onBind() {
  }

  @Override
  protected final void onUnbind() {
  }

  @Override
  public final void addObserver(Observer observer) {
    Futures.post(new PostTask(this, observer, 15, null));
  }

  @Override
  public final void addObserver(LifecycleOwner lifecycleOwner, Observer observer) {
    Futures.post(new ObservingRunnable((Object) this, (Object) lifecycleOwner, (Object) observer, 8, (int[]) null));
  }

  @Override
  public final void removeObserver(Observer observer) {
    Futures.post(new PostTask(this, observer, 17, null));
  }

  @Override
  public final void removeObservers(LifecycleOwner owner) {
    Futures.post(new PostTask(this, owner, 16, null));
  }

  @Override
  public final Boolean getVisible() {
    // Reports the ActionCardState flag rather than the base class's visibility value.
    return state.visible;
  }
}
