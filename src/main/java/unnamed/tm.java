/*
 * Static colour helper.
 */
package unnamed;

/** Colour helpers. */
public final class tm {

    private tm() {}

    /** {@code color} with its alpha replaced by {@code alpha} (0 to 255). */
    public static int c(int color, int alpha) {
        // The low 24 bits keep the RGB and the alpha goes into the top byte: c(0xFF336699, 0x80)
        // gives 0x80336699.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
