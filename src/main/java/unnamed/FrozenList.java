/*
 * An immutable list over an array copied at construction; get and size read that array. Because
 * add and set are not overridden, AbstractList makes them throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/** A list that cannot be changed, made with a {@link FrozenListBuilder}. */
public final class FrozenList extends AbstractList<Object> {
    /** The size of the empty list; reading it loads the class. */
    public static final int marker = 0;

    private final Object[] items;

    FrozenList(List<Object> items) {
        // List.toArray returns a new array, so later adds to the source list do not reach this
        // one.
        this.items = items.toArray();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
