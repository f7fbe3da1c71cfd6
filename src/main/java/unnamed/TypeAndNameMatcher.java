/*
 * Predicate that keeps ItemEntry values whose type, as read by ErrorLogUtil.typeOf, and whose
 * exact, case-sensitive name both equal the constructor values.
 */
package unnamed;

import java.util.function.Predicate;

/** Matches an {@link ItemEntry} instance with the given type and name; an unset type counts as 1. */
public final class TypeAndNameMatcher implements Predicate<ItemEntry> {

  public final int type;
  public final String name;

  public TypeAndNameMatcher(int type, String str) {
    this.type = type;
    this.name = str;
  }

  @Override
  public final boolean test(ItemEntry item) {
    int type = ErrorLogUtil.typeOf(item.typeValue);
    // A matcher built with type 0 never matches, since a zero type becomes 1.
    return (type == 0 ? 1 : type) == this.type && item.name.equals(this.name);
  }
}
