/*
 * A PlainRenderer that differs only in isDeferred, which reports true; construction and drawing
 * are inherited from PlainRenderer unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * The renderer of low-latency strokes, which draws new input at once; the stand-in draws it as
 * {@link PlainRenderer} does, a frame for each input.
 */
public final class SurfaceRenderer extends PlainRenderer {
    public SurfaceRenderer(Context context, HandleProvider provider, RenderScheduler scheduler) {
        super(context, provider, scheduler);
    }

    @Override
    public boolean isDeferred() {
        return true;
    }
}
