package unnamed;

import android.content.Context;
import android.view.ViewGroup;

final class PlaceholderCardViewHolder extends BaseCardViewHolder {

  private ViewGroup container;

  public PlaceholderCardViewHolder(ViewGroup paren, Context contex, CardEvents eventHandlers) {
    super(paren, contex, eventHandlers, 0);
  }

  private static void showPlaceholder(PlaceholderCard card) {
    throw null;
  }

  @Override
  protected void bindCard(LifecycleOwner lifecycleOwner, final Card card) {
    // The placeholder is drawn only when a container exists; otherwise setContainer draws it
    // later. The base bind runs either way.
    PlaceholderCard placeholderCard = (PlaceholderCard) card;
    ViewGroup group = this.container;
    if (group != null) {
      group.removeAllViews();
      showPlaceholder(placeholderCard);
    }
    super.bindCard(lifecycleOwner, placeholderCard);
  }

  protected void setContainer(final ViewGroup container) {
    // A container can arrive before or after a bind; with no bound card nothing is drawn yet.
    this.container = container;
    Card card = this.card;
    if (card == null) {
      return;
    }

    showPlaceholder((PlaceholderCard) card);
  }
}
