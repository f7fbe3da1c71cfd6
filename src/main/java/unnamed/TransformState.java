/*
 * Mutable holder for four edge coordinates and a 16-float matrix, all starting at zero.
 */
package unnamed;

public final class TransformState {
    public int bottom;
    public int left;
    public final float[] matrix;
    public int right;
    public int top;

    public TransformState() {
        this.matrix = new float[16];
    }
}
