/*
 * Static helper for lists of enum constants.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The constants of an enum as an unmodifiable list, in declaration order. */
public final class jpx {
    private jpx() {}

    public static <E extends Enum<E>> List<E> e(E[] values) {
        // clone keeps the list independent of the caller's array, and the wrapper rejects changes.
        return Collections.unmodifiableList(Arrays.asList(values.clone()));
    }
}
