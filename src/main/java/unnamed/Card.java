/*
 * Holds a card's display state as LiveState values: visibility starts true, loading starts false,
 * and image, click handler, title and extra data start as empty optionals. refreshBindings packs
 * the current click listener, enter and exit callbacks and tint into a CardData, publishes it on
 * title and puts the listener on clickHandler. The observer methods act on the visibility value
 * only.
 */
package unnamed;

import android.view.View;

/** Cards show content in the account menu. */
public class Card {

  private final LiveState visible;
  public final LiveState image;
  final LiveState clickHandler;
  final LiveState title;
  final LiveState extraData;
  final LiveState loading;
  LiveState drawable;
  int cardType;
  public CardAnimationFactory animations;
  public OptionalValue tint;

  private View.OnClickListener clickListener;

  /** Constructor for Card */
  Card() {
    // Cards built without a type get this fixed default, and PlaceholderCard relies on it.
    this(105607);
  }

  public Card(final int cardType) {
    this.visible = new LiveState(Boolean.TRUE);
    this.image = new LiveState(OptionalValue.fromNullable(null));
    this.clickHandler = new LiveState(OptionalValue.fromNullable(null));
    this.title = new LiveState(OptionalValue.fromNullable(null));
    this.extraData = new LiveState(OptionalValue.fromNullable(null));
    this.loading = new LiveState(Boolean.FALSE);
    this.clickListener = new ListenerFactory(2);
    this.animations = new CardAnimationProvider();
    this.tint = OptionalValue.fromNullable(null);

    this.cardType = cardType;
  }

  /**
   * Only this constructor sets drawable; the other constructors leave it null.
   */
  public Card(CardImage image, final int cardType) {
    this(cardType);

    this.drawable = new LiveState(image);
  }

  protected void onBind() {
  }

  protected void onUnbind() {
  }

  /**
   * Bindings are rebuilt at once so that title and clickHandler carry the new listener.
   */
  public final void setOnClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;

    this.refreshBindings();
  }

  public final void setVisible(boolean visible) {
    Futures.set(this.visible, visible);
  }

  public final void refreshBindings() {

    CardDataBuilder builder = new CardDataBuilder(this.clickListener);
    // Each refresh makes new enter and exit Callback objects bound to this card, so every call
    // publishes a fresh CardData.
    builder.enterCallback = new Callback(this, 7);
    builder.exitCallback = new Callback(this, 8);
    builder.tint = this.tint;

    OptionalValue data = OptionalValue.of(new CardData(builder));
    Futures.set(this.title, data);

    OptionalValue listener = OptionalValue.of(this.clickListener);
    Futures.set(this.clickHandler, listener);

  }

  public Boolean getVisible() {
    return (Boolean) this.visible.getValue();
  }

  public void addObserver(Observer addObs) {
    this.visible.observeForever(addObs);
  }

  public void addObserver(LifecycleOwner lifecycleOwner, Observer addObs) {
    this.visible.observe(lifecycleOwner, addObs);
  }


  public void removeObserver(Observer addObs) {
    this.visible.removeObserver(addObs);
  }


  public void removeObservers(LifecycleOwner lifecycleOwner) {
    this.visible.removeObservers(lifecycleOwner);
  }
}
