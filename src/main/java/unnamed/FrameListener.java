package unnamed;

/** Told of the frames of a drawing surface; keeps the resources the frames are drawn with. */
public class FrameListener {
    /** The resources of the surface, or null before it is attached. */
    public FrameResources resources;

    /** Told that another frame is wanted; the surface's owner overrides this to schedule one. */
    public void onFrame() {
    }
}
