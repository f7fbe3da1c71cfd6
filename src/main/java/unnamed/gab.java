/*
 * Immutable set backed by an unmodifiable view of a LinkedHashSet. The factories refuse nulls and
 * drop repeats, keeping each element at its first position. Every query goes straight to the
 * backing set.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An immutable set that keeps its elements in the order first given: fixed sets of symptoms,
 * failure codes and resource ids, and the sets {@link fzz} builds.
 */
public final class gab<E> extends AbstractSet<E> {
    private final Set<E> elements;

    gab(Set<E> elements) {
        // The set is wrapped, not copied, so the caller must pass a set that nothing else holds;
        // of builds a fresh one for this.
        this.elements = Collections.unmodifiableSet(elements);
    }

    /** A set of the given elements, none null; a repeated element is kept once. */
    static <E> gab<E> of(Object... elements) {
        LinkedHashSet<E> set = new LinkedHashSet<>();
        for (Object element : elements) {
            if (element == null) {
                throw new NullPointerException("null element");
            }
            // LinkedHashSet ignores a repeat, so of("x", "y", "x") gives [x, y] of size 2.
            set.add((E) element);
        }
        return new gab<>(set);
    }

    public static <E> gab<E> q(E e1, E e2, E e3, E e4, E e5) {
        return of(e1, e2, e3, e4, e5);
    }

    /** Six leading elements and then any number more. */
    @SafeVarargs
    public static <E> gab<E> r(E e1, E e2, E e3, E e4, E e5, E e6, E... others) {
        // copyOf pads the six leading elements with nulls up to the full length, and arraycopy
        // then fills those slots: two extras give length 8.
        Object[] all = Arrays.copyOf(new Object[] {e1, e2, e3, e4, e5, e6}, 6 + others.length);
        System.arraycopy(others, 0, all, 6, others.length);
        return of(all);
    }

    @Override
    public boolean contains(Object o) {
        // Delegating uses the backing set's hash lookup instead of AbstractSet's scan over every
        // element.
        return elements.contains(o);
    }

    @Override
    public Iterator<E> iterator() {
        // The iterator comes from the unmodifiable view, so calling its remove throws
        // UnsupportedOperationException.
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
