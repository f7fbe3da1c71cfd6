/*
 * Holds one shared zero-length int array; the class cannot be instantiated.
 */
package unnamed;

/** Shared int arrays of views. */
public final class ViewInts {
    /** The empty array. */
    public static final int[] EMPTY = new int[0];

    private ViewInts() {
    }
}
