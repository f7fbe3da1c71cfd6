/*
 * Offers small helpers for lists, iterables and maps used by the work runtime.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** Small list and map helpers of the work runtime. */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** A new list that can grow, holding the given items. */
    public static List mutableListOf(Object[] items) {
        // Arrays.asList is a fixed-size view over the array; the ArrayList copy can grow and does
        // not change the array.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Removes and returns the first item; an empty list throws NoSuchElementException. */
    public static Object removeFirst(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        // remove(0) shifts every other item down one place, so the cost grows with the list's
        // length.
        return list.remove(0);
    }

    /** The room to make for a list of as many items: their count, or 10 when it is not known. */
    public static int initialCapacity(Iterable items) {
        // A three-item list gives 3; an Iterable that is not a Collection gives 10.
        return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : 10;
    }

    /** The value of the key, or null when the map has none. */
    public static Object getValue(Map map, Object key) {
        // Null is returned both when the key is absent and when it maps to null.
        return map.get(key);
    }
}
