/*
 * Helpers for repeated-field lists, including an addAll that refuses null elements.
 */
package unnamed;

import java.util.Collection;

/** Helpers for repeated fields' lists. */
public final class ProtoLists {
    /** The empty frozen list (see {@link ProtoList}). */
    public static final ProtoList EMPTY = ProtoList.EMPTY;

    private ProtoLists() {}

    /** Adds every one of {@code values} to {@code list}; a null value is refused. */
    public static <T> void addAll(Iterable<T> values, Collection<? super T> list) {
        for (T value : values) {
            if (value == null) {
                // The reported index is list.size(), the position the null would have taken.
                // Values added before the null stay in the list. For example, adding [a, null] to
                // a two-element list adds a and then reports index 3.
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.add(value);
        }
    }
}
