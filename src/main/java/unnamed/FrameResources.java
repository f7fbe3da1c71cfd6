package unnamed;

/** The GL resources (surface and buffers) that a drawing surface renders into. */
public abstract class FrameResources {
    /** Frees them. */
    public abstract void close();
}
