/*
 * Range helper; d clamps from below only: d(3, 5) gives 5 and d(7, 5) gives 7.
 */
package unnamed;

/** Range helpers for numbers. */
public final class jus {
    private jus() {
    }

    /** The value, raised to the minimum when it is below it. */
    public static int d(int value, int minimum) {
        return Math.max(value, minimum);
    }
}
