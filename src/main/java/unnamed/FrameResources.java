package unnamed;

/** The GL resources (surface and buffers) that a drawing surface renders into. */
public interface FrameResources {
    /** Frees them. */
    void close();
}
