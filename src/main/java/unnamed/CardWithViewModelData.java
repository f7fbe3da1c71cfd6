/*
 * Pairs a built CardModel with optional view model data and compares, hashes and prints the pair
 * field by field.
 */
package unnamed;

public final class CardWithViewModelData {

  public final CardModel card;
  public final CardViewModelData viewModelData;

  public CardWithViewModelData(CardModel cardvar, CardViewModelData cardViewModelDataData) {
    this.card = cardvar;
    this.viewModelData = cardViewModelDataData;
  }

  @Override
  public boolean equals(Object obj) {
    boolean vaVal = this == obj;
    if (vaVal) {
      return true;
    }

    if (!(obj instanceof CardWithViewModelData)) {
      return false;
    }

    CardWithViewModelData other = (CardWithViewModelData) obj;
    if (!(KotlinUtil.areEqual(card, other.card))) {
      return false;
    }

    if (!KotlinUtil.areEqual(viewModelData, other.viewModelData)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    final int constantArg = 31;
    // card must be non-null here. A null viewModelData adds 0, so a card without data hashes to
    // card.hashCode() * 31.
    int hashSet = card.hashCode();

    hashSet *= constantArg;
    CardViewModelData cardViewModelData = viewModelData;

    if (cardViewModelData == null) hashSet += 0;
    else hashSet += cardViewModelData.hashCode();

    return hashSet;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CardWithViewModelData(");
    sb.append("card=");
    // With no data attached, the output reads CardWithViewModelData(card=..., viewModelData=null).
    sb.append(card);
    sb.append(", ");
    sb.append("viewModelData=");
    sb.append(viewModelData);
    sb.append(")");
    return sb.toString();
  }
}
