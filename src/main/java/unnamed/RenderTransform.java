/*
 * Holds a 16-float matrix, starting as identity, that setTransform overwrites with another
 * transform's values.
 */
package unnamed;

/** A 4x4 GL transform (column-major), as a drawing pass draws with it; identity at first. */
public final class RenderTransform {
    public final float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** Takes the other transform's values. */
    public void setTransform(RenderTransform other) {
        // Values are copied, not the array, so later changes to the other transform do not reach
        // this one; passing this transform itself is harmless.
        System.arraycopy(other.matrix, 0, matrix, 0, matrix.length);
    }
}
