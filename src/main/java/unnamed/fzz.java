/*
 * Gathers non-null elements in a list, repeats included. gab.of drops the repeats only when g
 * runs, keeping the first of each.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects elements and then gives them as an immutable {@link gab}, in the order first added.
 */
public final class fzz<E> {
    private final ArrayList<Object> elements = new ArrayList<>();

    /** Adds one element; null is refused, a repeat is kept once in the set. */
    public fzz<E> j(E element) {
        if (element == null) {
            throw new NullPointerException("null element");
        }
        elements.add(element);
        return this;
    }

    public gab<E> g() {
        // toArray copies, so later j calls leave sets already built unchanged.
        return gab.of(elements.toArray());
    }
}
