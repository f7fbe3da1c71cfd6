/*
 * Pushes a new camera size and matrix to every registered overlay, recomputing each controller's
 * in-range flag, nearest page and scroll progress. It then returns itself to the holder's pool.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Size;

import java.util.concurrent.CopyOnWriteArraySet;

public final class TransformUpdater implements Runnable {
    public CameraTransformHolder state;
    public Size size;
    public Matrix matrix;

    @Override // java.lang.Runnable
    public final void run() {
        for (ZoomSliderOverlay overlay : (CopyOnWriteArraySet<ZoomSliderOverlay>) this.state.listeners) {
            Size size = this.size;
            Matrix matrix = this.matrix;
            PageLayoutController controller = overlay.controller;
            // Overlays being dragged and overlays without a layout are skipped entirely.
            if (controller.hasLayout() && !overlay.dragging) {
                ProtoBuilder builder = ViewportState.defaultInstance.toBuilder();
                // Nothing is published for an overlay unless computing the viewport returns 1.
                if (ViewportMath.computeViewport(size, matrix, builder) == 1) {
                    ViewportState viewportState = (ViewportState) builder.build();
                    if (controller.hasLayout()) {
                        RectF pageBounds = controller.pageBounds;
                        pageBounds.getClass();
                        ViewportPoint center = viewportState.center;
                        if (center == null) {
                            center = ViewportPoint.defaultInstance;
                        }
                        float y = center.y;
                        float top = pageBounds.top + viewportState.height / 2.0f;
                        // Progress is 1 when the center y equals the top plus half the viewport
                        // height, and 0 when it equals the bottom minus half. For example, top 0,
                        // bottom 1000, height 200 and center 500 give 1 - 400/800 = 0.5.
                        float progress = NumberUtils.clamp(
                                1.0f - (y - top) / (pageBounds.bottom - viewportState.height / 2.0f - top), 0.0f, 1.0f);
                        controller.inRange.setValue(controller.isWithinBounds(viewportState));
                        controller.closestIndex.setValue(controller.findClosestPage(viewportState));
                        controller.progress.setValue(progress);
                    }
                }
            }
        }
        // Runs after the loop even when no overlay was updated.
        this.state.executor.release(this);
    }
}
