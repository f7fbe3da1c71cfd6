/*
 * Serves a stored Object array as a list whose size is fixed at construction; get checks the index
 * against count before casting the element to E.
 */
package unnamed;

/**
 * The array-backed {@link AnswerList}: {@code count} is its size and {@link #EMPTY} an empty
 * list. Every list the factories build is one ({@link gcw}).
 */
public abstract class ArrayAnswerList<E> extends AnswerList<E> {

    /** The empty list. */
    public static final AnswerList EMPTY = new gcw<Object>(new Object[0]);

    private final Object[] elements;
    /** Number of elements. */
    public final int count;

    /** Keeps the array as it is: callers hand over a fresh array that nobody else holds. */
    ArrayAnswerList(Object[] elements) {
        this.elements = elements;
        this.count = elements.length;
    }

    @Override
    public E get(int index) {
        // Example: with count 3, get(3) throws with the message "index 3, size 3", and get(-1)
        // with "index -1, size 3".
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + count);
        }
        return (E) elements[index];
    }

    @Override
    public int size() {
        return count;
    }
}
