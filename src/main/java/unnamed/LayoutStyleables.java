/*
 * Holds only constants; the private constructor prevents instances.
 */
package unnamed;

/** The attribute sets that the app's layout params read from a layout's XML. */
public final class LayoutStyleables {
    private LayoutStyleables() {}

    /** A child's gravity within its parent (index 0). */
    public static final int[] GRAVITY_ATTRS = {android.R.attr.layout_gravity};
}
