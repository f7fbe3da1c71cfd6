/*
 * Predicate that keeps ItemEntry values whose type, as read by ErrorLogUtil.typeOf, equals the
 * constructor value.
 */
package unnamed;

import java.util.function.Predicate;

/** Matches an {@link ItemEntry} instance with the given type; an unset type counts as 1. */
public final class TypeMatcher implements Predicate<ItemEntry> {

    public final int type;

    public TypeMatcher(int type) {
        this.type = type;
    }

    @Override
    public final boolean test(ItemEntry item) {
        int type = ErrorLogUtil.typeOf(item.typeValue);
        // With type 1, items typed 0 or 1 pass; with type 0, none ever pass.
        return (type == 0 ? 1 : type) == this.type;
    }
}
