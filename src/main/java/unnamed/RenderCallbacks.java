package unnamed;

/**
 * A renderer of a front-buffered drawing surface: told when the buffered layer's pass ends, asked
 * to draw a frame, and told when a request's pass is attached to the surface's resources.
 */
public interface RenderCallbacks {
    /** The pass over the buffered layer has ended. */
    void onFinish();

    /** Draws a frame of the size into the viewport, with the transform. */
    void onDraw(int width, int height, Viewport viewport, float[] transformMatrix);

    /** The request's pass is attached to the resources; frame is the frame to draw into, or null. */
    void onAttach(RequestHolder request, RenderPass pass, FrameResources resources, RenderFrame frame);
}
