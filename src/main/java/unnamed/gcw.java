/*
 * Concrete list over an array that records the array's length in c at construction; a is one
 * shared empty instance.
 */
package unnamed;

/**
 * The list that {@link fze} and {@link AnswerList} factories build, an {@link ArrayAnswerList}
 * whose size callers also read as {@code c}; {@link #a} is an empty one.
 */
public final class gcw<E> extends ArrayAnswerList<E> {

    /** The empty list. */
    public static final AnswerList a = new gcw<Object>(new Object[0]);

    /** Number of elements. */
    public final int c;

    gcw(Object[] elements) {
        super(elements);
        this.c = elements.length;
    }
}
