/*
 * Immutable pair of a bar's scrim colour and icon shade, read by mv.b.
 */
package unnamed;

/** How a system bar looks when the screen draws behind it: its scrim color and icon shade. */
public final class nj {
    /** The color drawn behind the bar's icons. */
    final int scrim;
    /** Whether the icons are dark, for a light scrim. */
    final boolean darkIcons;

    public nj(int scrim, boolean darkIcons) {
        this.scrim = scrim;
        this.darkIcons = darkIcons;
    }
}
