/*
 * Carries a recomputed list for a ListDiffState, tagged with the version of the submission it was
 * computed for.
 */
package unnamed;

import java.util.List;

/** A new list for a {@link ListDiffState}, computed for one version of its submissions. */
public final class ItemsUpdate {
    public final ListDiffState state;
    /**
     * Tells which submission produced these items.
     */
    public final int version;
    public final List<?> items;

    public ItemsUpdate(ListDiffState state, int version, List<?> items) {
        this.state = state;
        this.version = version;
        this.items = items;
    }
}
