/*
 * Iterator over a copy of an oy set, taken when the iterator is made. Adding to or removing from
 * the set while iterating neither throws ConcurrentModificationException nor changes what this
 * iterator returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** Goes through a snapshot of a set of delegates, so the set may change meanwhile. */
public final class ox implements Iterator<Object> {
    private final Iterator<?> snapshot;

    public ox(oy set) {
        this.snapshot = new ArrayList<>(set).iterator();
    }

    @Override
    public boolean hasNext() {
        return snapshot.hasNext();
    }

    @Override
    public Object next() {
        return snapshot.next();
    }
}
