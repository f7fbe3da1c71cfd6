/*
 * Wraps a finished list in a read-only view that reads through to the list, so later changes made
 * through the original reference still show.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Finishing of collections built step by step. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The built list, read-only from here on. */
    public static List build(List list) {
        return Collections.unmodifiableList(list);
    }
}
