/*
 * An ArrayList whose constructor copies a given collection's elements and treats null as empty, so
 * new GrowableList(null) has size 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** A list being built, that starts with the given elements (none when null). */
public final class GrowableList<E> extends ArrayList<E> {
    public GrowableList(Collection<? extends E> initial) {
        if (initial != null) {
            addAll(initial);
        }
    }
}
