package unnamed;

/** A frame being drawn: its commands are flushed to the GPU, then the frame is closed. */
public interface RenderFrame extends FactoryProduct {
    /** Sends the frame's drawing commands on. */
    void flush();

    /** Frees the frame. */
    void close();
}
