/*
 * Static helper that passes a raw Class to the source's setOf and returns the raw set it gives
 * back.
 */
package unnamed;

import java.util.Set;

/** Helps component factories read their container. */
public final class SupportUtils {
    private SupportUtils() {
    }

    /** The container's registered components of the type. */
    public static Set collectComponents(ComponentSource source, Class type) {
        return source.setOf(type);
    }
}
