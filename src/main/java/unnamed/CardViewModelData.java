/*
 * Value object holding two flags, important and critical, with equality, hashing and text based on
 * both; the no-argument constructor sets both to false.
 */
package unnamed;

public final class CardViewModelData {

  public final boolean isImportant;
  public final boolean isCritical;

  public CardViewModelData(boolean flagImportant, boolean flagCritical) {

    this.isImportant = flagImportant;

    this.isCritical = flagCritical;
  }

  public CardViewModelData() {
    this(false, false);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof CardViewModelData)) return false;

    final CardViewModelData invokationSet = (CardViewModelData) other;

    if (this.isImportant != invokationSet.isImportant) {
      return false;
    }

    return this.isCritical == invokationSet.isCritical;
  }

  @Override
  public int hashCode() {
    // For example, important true and critical false give 1231 * 31 + 1237 = 39398.
    return Boolean.hashCode(this.isImportant) * 31 + Boolean.hashCode(this.isCritical);
  }

  @Override
  public String toString() {
    // The result looks like CardViewModelData(isImportant=true, isCritical=false).
    StringBuilder viewStr = new StringBuilder();
    viewStr.append("CardViewModelData(");
    viewStr.append("isImportant=");
    viewStr.append(isImportant);
    viewStr.append(", isCritical=");
    viewStr.append(isCritical);
    viewStr.append(")");
    String resultVal = viewStr.toString();
    return resultVal;
  }
}
