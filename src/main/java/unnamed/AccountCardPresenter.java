/*
 * Presents an AccountCard through CardPresenter and keeps the card under its own type, so each
 * override can read the card's state once the base presenter has done its part.
 */
package unnamed;

public final class AccountCardPresenter extends CardPresenter {

  private final AccountCard actionSource;

  public AccountCardPresenter(AccountCard actionSource, CoroutineScope2 scope,
      Scheduler dispatcher, Transform emitter) {
    super(actionSource, scope, dispatcher, emitter);

    this.actionSource = actionSource;
  }

  @Override
  public CardWithViewModelData buildCard() {

    // A null base result is passed straight through; it means the card is hidden or lacks an image
    // or label.
    CardWithViewModelData data = super.buildCard();
    if (data == null) {
      return null;
    }

    CardContent content = data.card.content;
    TextStyle titleStyle =
        new TextStyle(
            content.titleStyle.text, content.titleStyle.color,
            content.titleStyle.size, 2,
            content.titleStyle.weight);

    LiveState state = this.actionSource.state;
    throw null;
  }

  @Override
  public void subscribe() {
    super.subscribe();
    LiveState state = actionSource.state;
    throw null;
  }

  @Override
  public void unsubscribe() {
    super.unsubscribe();
    LiveState state = actionSource.state;
    throw null;
  }
}
