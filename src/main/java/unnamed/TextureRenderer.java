/*
 * Adds no behavior of its own; construction passes the context, provider and scheduler straight to
 * PlainRenderer.
 */
package unnamed;

import android.content.Context;

/** The renderer of an opaque engine view; the stand-in draws it as {@link PlainRenderer} does. */
public final class TextureRenderer extends PlainRenderer {
    public TextureRenderer(Context context, HandleProvider provider, RenderScheduler scheduler) {
        super(context, provider, scheduler);
    }
}
