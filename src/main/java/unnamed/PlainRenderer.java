/*
 * Draws the ink engine in software. A size change starts the engine and asks for a frame. execute
 * and flush post renderFrame to the render scheduler, which renders into a reused ARGB bitmap and
 * invalidates. onDraw then copies that bitmap to the canvas, so the frame field is shared between
 * the scheduled render and drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.research.ink.core.jni.NativeEngine;

/**
 * The engine view's frames drawn with android.graphics: the engine is started at the view's size,
 * each frame renders the drawing into a bitmap on the render scheduler, and the view shows the
 * latest one.
 */
public class PlainRenderer extends View implements RenderSurface {
    private final HandleProvider provider;
    private final RenderScheduler scheduler;
    private Bitmap frame;

    public PlainRenderer(Context context, HandleProvider provider, RenderScheduler scheduler) {
        super(context);
        this.provider = provider;
        this.scheduler = scheduler;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isDeferred() {
        return false;
    }

    @Override
    public void flush() {
        execute();
    }

    @Override
    public void execute() {
        // Rendering never runs inline, and flush does the same as execute because nothing is
        // deferred.
        scheduler.post(this::renderFrame);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Skips the zero size a view has before layout, so the engine never starts at 0x0.
        if (width > 0 && height > 0) {
            provider.startEngine(width, height, provider.getColorMode(), 1, 1);
            execute();
        }
    }

    /** Applies the engine's waiting work and renders the drawing at the view's size. */
    private void renderFrame() {
        InkEngine engine = provider.getHandle();
        int width = getWidth();
        int height = getHeight();
        // Returns until the engine is ready and the view has a size; a later execute tries again.
        if (!engine.isReady() || width <= 0 || height <= 0) {
            return;
        }
        engine.updateSerializedState();
        // Reuses the bitmap across frames and allocates a new one only when the size changes, e.g.
        // from 1080x1920 to 1920x1080 after rotation.
        if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Sets every pixel to 0 (fully transparent) before the native render draws into it.
        frame.eraseColor(0);
        NativeEngine nativeEngine = (NativeEngine) engine.nativeEngine;
        nativeEngine.nativeEngineRender(nativeEngine.nativeEnginePtr, frame);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame != null) {
            canvas.drawBitmap(frame, 0, 0, null);
        }
    }
}
