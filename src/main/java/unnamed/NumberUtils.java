/*
 * Holds a clamp helper; the private constructor prevents instances.
 */
package unnamed;

/** Number helpers of the drawing engine's views. */
public final class NumberUtils {
    private NumberUtils() {}

    /** The value, moved into the range from min to max. */
    public static float clamp(float value, float min, float max) {
        // For example, clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0; if min exceeds max, the
        // result is min.
        return Math.max(min, Math.min(max, value));
    }
}
