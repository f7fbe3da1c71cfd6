/*
 * Map from a fragment's n key to the fragment; d removes by that key and ignores absent keys.
 */
package unnamed;

import java.util.HashMap;

/** The fragments kept across configuration changes, by key; a fragment store drops them when removed. */
public final class bn {
    private final HashMap<String, aq> retained = new HashMap<>();

    /** Stops keeping the fragment. */
    public final void d(aq fragment) {
        retained.remove(fragment.n);
    }
}
