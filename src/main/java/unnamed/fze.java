/*
 * Base of the immutable lists. Its static factories check every element for null and wrap the
 * array in a gcw. Fixed-arity factories cover small lists, x takes twelve elements plus varargs,
 * and o returns an existing AnswerList as it is or copies any other collection through toArray.
 * Every path ends in ofArray, which keeps the array it gets, so each caller hands it a fresh one.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * An immutable, ordered list with no null element: the column sets of the store's tables, fixed
 * lists of tasks, mime types and categories, and lists built by {@link fyz} or collected through
 * {@link fxi#a}. Its factories take the elements in the order the list keeps them. Every one is an
 * {@link AnswerList}, the same list under its readable name, held by {@link gcw}.
 */
public abstract class fze<E> extends AbstractList<E> implements RandomAccess {

    /** Size of the smallest list the factories build, read (and not used) by some callers. */
    public static final int d = 0;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    fze() {
    }

    /** A list of the given elements, in order, none null; takes the array over. */
    static <E> AnswerList<E> ofArray(Object... elements) {
        // The message names the first null found: r("a", null) throws with "at index 1", and no
        // list is built.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return new gcw<E>(elements);
    }

    public static <E> AnswerList<E> q(E e1) {
        return ofArray(e1);
    }

    public static <E> AnswerList<E> r(E e1, E e2) {
        return ofArray(e1, e2);
    }

    public static <E> AnswerList<E> s(E e1, E e2, E e3) {
        return ofArray(e1, e2, e3);
    }

    public static <E> AnswerList<E> t(E e1, E e2, E e3, E e4) {
        return ofArray(e1, e2, e3, e4);
    }

    public static <E> AnswerList<E> u(E e1, E e2, E e3, E e4, E e5, E e6) {
        return ofArray(e1, e2, e3, e4, e5, e6);
    }

    public static <E> AnswerList<E> v(E e1, E e2, E e3, E e4, E e5, E e6, E e7) {
        return ofArray(e1, e2, e3, e4, e5, e6, e7);
    }

    public static <E> AnswerList<E> w(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8) {
        return ofArray(e1, e2, e3, e4, e5, e6, e7, e8);
    }

    public static <E> AnswerList<E> m(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8, E e9, E e10) {
        return ofArray(e1, e2, e3, e4, e5, e6, e7, e8, e9, e10);
    }

    /**
     * Twelve leading elements and then any number more, in order, so a long list reads
     * {@code x(a, b, ..., l, m, n)} or {@code x(a, ..., l, new E[] {m, n})}.
     */
    @SafeVarargs
    public static <E> AnswerList<E> x(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8, E e9, E e10, E e11, E e12, E... others) {
        // A new array of 12 plus the extras: fourteen arguments make one of length 14, no extras
        // give length 12, and a null extras array throws NullPointerException here.
        Object[] all = new Object[12 + others.length];
        Object[] first = {e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12};
        System.arraycopy(first, 0, all, 0, 12);
        System.arraycopy(others, 0, all, 12, others.length);
        return ofArray(all);
    }

    /** The collection's elements in its iteration order; an fze is returned as it is. */
    public static <E> AnswerList<E> o(Collection<? extends E> elements) {
        // An AnswerList comes back unchanged, with no copy and no null check. Any other collection
        // is copied, and ofArray refuses its nulls.
        if (elements instanceof AnswerList) {
            return (AnswerList<E>) elements;
        }
        return ofArray(elements.toArray());
    }
}
