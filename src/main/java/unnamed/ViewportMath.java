/*
 * Inverts the page-to-view matrix and maps view points back into page space to fill a
 * ViewportState with center, height and zoom.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Size;

/** Works out the part of the page that the engine view shows. */
public final class ViewportMath {
    private ViewportMath() {
    }

    /**
     * Fills the builder's ViewportState with the page area that a view of this size shows through
     * the page-to-view matrix: its center, height and zoom. Returns 1 when done, 0 when the size is
     * empty or the matrix cannot be inverted (the builder is then left alone).
     */
    public static int computeViewport(Size size, Matrix pageToView, ProtoBuilder builder) {
        Matrix viewToPage = new Matrix();
        // A zero or negative side, or a matrix that cannot be inverted, returns 0 before the
        // builder is touched.
        if (size.getWidth() <= 0 || size.getHeight() <= 0 || !pageToView.invert(viewToPage)) {
            return 0;
        }
        // Holds three view points: the center, the top-left corner and the bottom-left corner.
        // After mapping, the last two span the view's height in page units.
        float[] points = {size.getWidth() / 2f, size.getHeight() / 2f, 0f, 0f, 0f, size.getHeight()};
        viewToPage.mapPoints(points);
        // For example, a view 1000 pixels high with a page-to-view scale of 2 spans 500 page
        // units, so zoom is 1000 / 500 = 2. Using hypot keeps the result right under rotation.
        float height = (float) Math.hypot(points[4] - points[2], points[5] - points[3]);
        ProtoBuilder pointBuilder = ViewportPoint.DEFAULT_INSTANCE.newBuilder();
        // copyOnWrite runs whenever the instance is not mutable, before its fields are written
        // directly.
        if (!pointBuilder.instance.isMutable()) {
            pointBuilder.copyOnWrite();
        }
        ViewportPoint center = (ViewportPoint) pointBuilder.instance;
        // ORs in 3, the two low bits, with x and y.
        center.bits |= 3;
        center.x = points[0];
        center.y = points[1];
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        ViewportState state = (ViewportState) builder.instance;
        state.center = (ViewportPoint) pointBuilder.build();
        state.height = height;
        state.zoom = size.getHeight() / height;
        // ORs in 7, the three low bits, after center, height and zoom are written.
        state.bits |= 7;
        return 1;
    }
}
