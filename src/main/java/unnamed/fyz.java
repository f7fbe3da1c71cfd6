/*
 * Gathers non-null elements in an ArrayList and builds an fze list from a copy of them, so the
 * builder can keep growing after g without changing lists already built.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects elements in order and then gives them as an immutable {@link fze}.
 */
public class fyz<E> {
    private final ArrayList<Object> elements = new ArrayList<>();

    /** Adds one element; null is refused. */
    public fyz<E> h(E element) {
        if (element == null) {
            throw new NullPointerException("null element");
        }
        elements.add(element);
        return this;
    }

    /** Adds every element of the iterable, in its order. */
    public fyz<E> j(Iterable<? extends E> more) {
        for (E element : more) {
            // Each element goes through h, so a null throws only after the earlier elements have
            // already been added.
            h(element);
        }
        return this;
    }

    /** The elements added so far, as an immutable list. */
    public AnswerList<E> g() {
        // toArray makes a fresh array. This matters because ofArray keeps the array it is given.
        return fze.ofArray(elements.toArray());
    }
}
