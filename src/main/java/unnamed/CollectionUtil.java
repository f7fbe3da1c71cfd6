/*
 * Copies items from any Iterable into a set or a list through one shared add loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Copies between collections, as the fragment operations use them. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** Adds every item of the source to the target. */
    public static void addAll(Collection target, Iterable source) {
        // Adds items one at a time; a null source throws NullPointerException.
        for (Object item : source) {
            target.add(item);
        }
    }

    /** The distinct items, in their first order. */
    public static Set toSet(Iterable items) {
        // LinkedHashSet keeps each item's first position and drops repeats, so b, a, b gives b, a.
        Set set = new LinkedHashSet();
        addAll(set, items);
        return set;
    }

    /** A new list of the items, in order. */
    public static List toList(Iterable items) {
        // Keeps every item, repeats included, in iteration order.
        List list = new ArrayList();
        addAll(list, items);
        return list;
    }
}
