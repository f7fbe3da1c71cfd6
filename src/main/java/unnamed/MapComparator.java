/*
 * Ranks each key 0 if the map holds a non-null value for it and 1 otherwise, then compares the two
 * ranks.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders keys by whether the map has a value for them: with order 1 the keys that have one come
 * first, otherwise last. Keys alike keep their order.
 */
public final class MapComparator implements Comparator<Object> {
    private final Map map;
    private final int order;

    public MapComparator(Map map, int order) {
        this.map = map;
        this.order = order;
    }

    @Override
    public int compare(Object first, Object second) {
        int firstRank = map.get(first) != null ? 0 : 1;
        int secondRank = map.get(second) != null ? 0 : 1;
        int result = Integer.compare(firstRank, secondRank);
        // Any order other than 1 reverses the result: for a key with a value against one without,
        // order 1 gives -1 and order 2 gives 1.
        return order == 1 ? result : -result;
    }
}
