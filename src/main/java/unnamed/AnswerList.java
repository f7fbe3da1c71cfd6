package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * An immutable, ordered list of the app's values (answers, ids, attachments, list items, fixed
 * tables). {@link fze} is the same list under its short name and {@link ArrayAnswerList} holds the
 * elements; {@link AttachmentList2} builds one and {@link CollectorUtil} collects a stream into
 * one. None of its elements is null.
 */
public abstract class AnswerList<E> extends AbstractList<E> implements RandomAccess {

    /** The empty list. */
    public static final AnswerList EMPTY = gcw.a;

    /**
     * Size of the smallest list; some callers read it under one of these names and do not use it.
     */
    public static final int DEFAULT_CAPACITY = 0;
    public static final int size = DEFAULT_CAPACITY;
    public static final int initialSize = DEFAULT_CAPACITY;
    public static final int FLAGS = DEFAULT_CAPACITY;
    public static final int flags = DEFAULT_CAPACITY;
    public static final int CHARACTERISTICS = DEFAULT_CAPACITY;

    AnswerList() {
    }

    /** A list of the given elements, in order; a null element is refused. */
    @SafeVarargs
    public static <E> AnswerList<E> of(E... elements) {
        return fze.ofArray(elements.clone());
    }

    /** The collection's elements in its iteration order; an immutable list is returned as it is. */
    public static <E> AnswerList<E> copyOf(Collection<? extends E> elements) {
        return fze.o(elements);
    }
}
