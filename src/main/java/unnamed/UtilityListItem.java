/*
 * Describes one tool-list entry as four string resource ids, for name, description, package and
 * main activity, plus an optional LogEventCode. UtilitiesAdapter resolves the ids into a
 * UtilityItemView, and a null eventType makes that view its own click listener.
 */
package unnamed;

/**
 * Represents an item in the utility list page.
 */
public final class UtilityListItem {

  public final int nameResId;
  public final int descriptionResId;
  public final int packageNameResId;
  public final int mainActivityResId;
  public final LogEventCode eventType;

  /**
   * Always throws, so instances come only from the five-argument constructor.
   */
  public UtilityListItem() {
    throw null;
  }

  public UtilityListItem(int name, int desc, int pkg, int mainActivity, LogEventCode eventType) {
    this.nameResId = name;
    this.descriptionResId = desc;
    this.packageNameResId = pkg;
    this.mainActivityResId = mainActivity;
    this.eventType = eventType;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof UtilityListItem) {
      UtilityListItem that = (UtilityListItem) obj;
      // eventType may be null, so it is compared null-safely, while the ids use ==.
      return this.nameResId == that.nameResId
          && this.descriptionResId == that.descriptionResId
          && this.packageNameResId == that.packageNameResId
          && this.mainActivityResId == that.mainActivityResId
          && (this.eventType == null ? that.eventType == null : this.eventType.equals(that.eventType));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Same multiply-by-1000003 and XOR chain as the other entries; a null eventType adds 0,
    // consistent with equals treating two nulls as equal.
    return (((((((nameResId ^ 0xf4243) * 1000003) ^ descriptionResId) * 1000003)
        ^ packageNameResId) * 1000003)
        ^ mainActivityResId) * 1000003
        ^ (eventType == null ? 0 : eventType.hashCode());
  }

  @Override
  public final String toString() {
    // String.valueOf turns a null eventType into the text null; the 146 only presizes the builder.
    String valueOf = String.valueOf(eventType);
    return (new StringBuilder(146 + valueOf.length())).append(
        "UtilityListItem{name=").append(
        nameResId).append(
        ", desc=").append(
        descriptionResId).append(
        ", packageName=").append(
        packageNameResId).append(
        ", mainActivity=").append(
        mainActivityResId).append(
        ", eventType=").append(valueOf).append("}").toString();
  }

}
