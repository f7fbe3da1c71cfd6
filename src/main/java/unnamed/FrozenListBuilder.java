/*
 * Collects items in an ArrayList. Each build copies them into a new FrozenList, so the builder can
 * keep adding and building, and earlier results stay unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects items in order and builds a {@link FrozenList} of them. */
public final class FrozenListBuilder {
    private final List<Object> items = new ArrayList<>();

    public FrozenListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public FrozenList build() {
        return new FrozenList(items);
    }
}
