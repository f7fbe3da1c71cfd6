/*
 * Singleton empty map: AbstractMap's put throws UnsupportedOperationException, and get finds
 * nothing in the empty entry set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The shared empty map. */
public final class jrf extends AbstractMap {
    public static final jrf a_2 = new jrf();

    private jrf() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
