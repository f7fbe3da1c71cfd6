/*
 * Static one-sided bounds built on Math.min and Math.max; each call takes a single limit, so no
 * call bounds a value from both sides.
 */
package unnamed;

/** Bounds on numbers: delays, times and sizes kept at or above a floor, or at or below a cap. */
public final class TimeUtils {
    private TimeUtils() {}

    /** The value, or the cap when the value is larger. */
    public static float clamp(float value, float cap) {
        // As with Math.min, a NaN value or a NaN cap gives NaN.
        return Math.min(value, cap);
    }

    /** The value, or the floor when the value is smaller. */
    public static long coerceAtLeast(long value, long floor) {
        // coerceAtLeast(-5, 0) gives 0, and coerceAtLeast(7, 0) gives 7.
        return Math.max(value, floor);
    }

    /** The value, or the cap when the value is larger. */
    public static long coerceAtMost(long value, long cap) {
        return Math.min(value, cap);
    }
}
