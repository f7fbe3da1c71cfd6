/*
 * Static collection helpers; every method that returns a list, except E, builds a new ArrayList
 * that the caller owns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** List helpers of the presenters: sizes, sorting, joining and null filtering. */
public final class jcy {
    private jcy() {
    }

    /** The capacity of a hash map that holds {@code expectedSize} entries without growing. */
    public static int x(int expectedSize) {
        // Small sizes get one spare slot, so 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // Dividing by 0.75, the default load factor, avoids a resize: 12 gives 12 / 0.75 + 1 = 17.
        // From 2^30 upward the result is Integer.MAX_VALUE.
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** The size of the items when they are a collection, else 10. */
    public static int W(Iterable items) {
        // 10 is a size guess for plain iterables, which cannot report their length without being
        // iterated.
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    /** A new list of the items that are not null. */
    public static List M(Iterable items) {
        List result = new ArrayList<>();
        for (Object item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** A new list of the items, sorted by the comparator (a stable sort). */
    public static List Q(Iterable items, Comparator comparator) {
        List result = new ArrayList<>();
        for (Object item : items) {
            result.add(item);
        }
        // List.sort is stable, so equal items keep their input order; a null comparator sorts by
        // natural order.
        result.sort(comparator);
        return result;
    }

    /** A new list of the first items followed by the second ones. */
    public static List N(Collection first, Iterable second) {
        // first is copied, so the result does not change when either argument changes later.
        List result = new ArrayList<>(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    /** A list that holds only the given item. */
    public static List E(Object item) {
        // Unlike the other lists here, this one is immutable, and adding to it throws.
        return Collections.singletonList(item);
    }
}
