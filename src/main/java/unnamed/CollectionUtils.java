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
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Removes and returns the first item; an empty list throws NoSuchElementException. */
    public static Object removeFirst(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(0);
    }

    /** The value of the key, or null when the map has none. */
    public static Object getValue(Map map, Object key) {
        return map.get(key);
    }
}
