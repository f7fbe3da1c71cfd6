/*
 * Adds no state of its own: its factories hand off to fze, and EMPTY is one shared gcw over a
 * zero-length array, so every use of EMPTY gets the same object.
 */
package unnamed;

import java.util.Collection;

/**
 * The immutable list {@link fze} under the readable name its newer callers use (answers, ids,
 * attachments, list items); {@link ArrayAnswerList} holds the elements, {@link AttachmentList2}
 * builds one and {@link CollectorUtil} collects a stream into one.
 */
public abstract class AnswerList<E> extends fze<E> {

    /** The empty list. */
    public static final AnswerList EMPTY = new gcw<Object>(new Object[0]);

    /**
     * Size of the smallest list; some callers read it under one of these names and do not use it.
     */
    public static final int DEFAULT_CAPACITY = 0;
    public static final int size = DEFAULT_CAPACITY;
    public static final int initialSize = DEFAULT_CAPACITY;
    public static final int FLAGS = DEFAULT_CAPACITY;
    public static final int flags = DEFAULT_CAPACITY;
    public static final int CHARACTERISTICS = DEFAULT_CAPACITY;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    AnswerList() {
    }

    /** A list of the given elements, in order; a null element is refused. */
    @SafeVarargs
    public static <E> AnswerList<E> of(E... elements) {
        // The varargs array is cloned first, so later writes to the caller's array do not reach
        // the list.
        return fze.ofArray(elements.clone());
    }

    /** The collection's elements in its iteration order; an immutable list is returned as it is. */
    public static <E> AnswerList<E> copyOf(Collection<? extends E> elements) {
        return fze.o(elements);
    }
}
