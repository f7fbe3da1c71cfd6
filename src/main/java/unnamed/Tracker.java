/*
 * Records one interaction kind, fixed at construction; the constructor drops its char array
 * argument.
 */
package unnamed;

/** One user interaction logged against a view's visual element: its kind (5 is a tap). */
public final class Tracker {
    public final int kind;

    /** The char array is ignored and only makes the signature distinct. */
    public Tracker(int kind, char[] marker) {
        this.kind = kind;
    }
}
