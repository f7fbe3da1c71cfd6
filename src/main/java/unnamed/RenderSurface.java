/*
 * Extends Scheduler with the view that shows the frames, whether front-buffer drawing is on, and a
 * call to render at once for fresh input.
 */
package unnamed;

import android.view.View;

/**
 * The view that the drawing engine's frames are shown in. As the frame controller's scheduler,
 * {@link #execute()} renders one frame.
 */
public interface RenderSurface extends Scheduler {
    View getView();

    /** Whether input is drawn at once, ahead of the next frame (front-buffer drawing). */
    boolean isDeferred();

    /** Renders a frame now, for input that has just arrived. */
    void flush();
}
