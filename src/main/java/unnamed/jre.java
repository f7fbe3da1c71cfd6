/*
 * Singleton empty list; AbstractList makes it read-only, so add throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty list. */
public final class jre extends AbstractList implements RandomAccess {
    public static final jre a_2 = new jre();

    private jre() {
    }

    @Override
    public Object get(int index) {
        // Every index is out of range here, including 0.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
